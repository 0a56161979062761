/*
 * Holds the district, street and community tree and maps three picked indices onto it.
 * getSelectAreaForReq joins the three names with '#', for example "A#B#C", and
 * getSelectAreaIdForReq returns only the community's id. An index out of range throws from
 * List.get.
 */
package com.melvaza.model.bean.address;

import com.melvaza.model.bean.BaseBean;
import java.util.List;

public class AreaResp extends BaseBean {
    public List<AreaViewModels> data;

    private AreaViewModels[] select(int o1, int o2, int o3) {
        AreaViewModels district = data.get(o1);
        AreaViewModels street = district.areaViewModels.get(o2);
        return new AreaViewModels[]{district, street, street.areaViewModels.get(o3)};
    }

    public String getSelectArea(int o1, int o2, int o3, String separator) {
        AreaViewModels[] selected = select(o1, o2, o3);
        return selected[0].name + separator + selected[1].name + separator + selected[2].name;
    }

    public String getSelectAreaForReq(int o1, int o2, int o3) {
        return getSelectArea(o1, o2, o3, "#");
    }

    public String getSelectAreaIdForReq(int o1, int o2, int o3) {
        return select(o1, o2, o3)[2].id;
    }
}
