/*
 * Flattens the district, street and community tree of an AreaResp into three nested lists for the
 * picker wheels. level2.get(i) holds the streets of district i, and level3.get(i).get(j) holds the
 * communities of street j in district i. Because every list follows the tree's order, the three
 * picked indices can be passed straight to AreaResp, which walks the same lists.
 */
package com.melvaza.dialog;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.melvaza.model.bean.address.AreaResp;
import com.melvaza.model.bean.address.AreaViewModels;

import java.util.ArrayList;

/**
 * Three linked wheels (district, street, community) filled from the area tree, in its order, so
 * the picked indices walk the same lists.
 */
public class MyPickerForArea extends OptionsPickerView<String> {

    public MyPickerForArea(Context context) {
        super(context);
    }

    public void init(AreaResp area) {
        ArrayList<String> level1 = new ArrayList<>();
        ArrayList<ArrayList<String>> level2 = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> level3 = new ArrayList<>();
        for (AreaViewModels district : area.data) {
            level1.add(district.name);
            ArrayList<String> streets = new ArrayList<>();
            ArrayList<ArrayList<String>> communities = new ArrayList<>();
            // A district with no streets still adds an empty entry at its own index, so the later
            // lists stay aligned with level1.
            for (AreaViewModels street : district.areaViewModels) {
                streets.add(street.name);
                ArrayList<String> names = new ArrayList<>();
                for (AreaViewModels community : street.areaViewModels) {
                    names.add(community.name);
                }
                communities.add(names);
            }
            level2.add(streets);
            level3.add(communities);
        }
        setPicker(level1, level2, level3, true);
    }
}
