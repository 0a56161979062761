/*
 * Screen bound to the barcode input layout, with its title bar bound by id. onFinishedCreate is
 * empty, so the layout alone defines what appears.
 */
package com.melvaza.pages.product.scan;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.solleza.anxian.R;

import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import org.inject.view.annotation.Bind;

@Layout(R.layout.barcode_input_fragment)
public class BarCodeInputFragment extends FineFragment {
    @Bind(R.id.titlebar)
    SuperTitlebar superTitlebar;

    @Override
    protected void onFinishedCreate() {


    }

}
