package com.melvaza.model.bean.address;

import java.util.List;

/**
 * One level of the area tree (district, street, community); serialNumber is the shop serving it.
 */
public class AreaViewModels {
    public String id;
    public String name;
    public String serialNumber;
    public List<AreaViewModels> areaViewModels;
}
