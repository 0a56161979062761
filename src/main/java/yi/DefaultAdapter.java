/*
 * Supplies the layouts and bindings for a status view's empty, loading, error and not-logged-in
 * states. The constructor picks a layout for each state, and the base class then calls the
 * matching onBind method with the inflated view, where buttons are wired to navigation or reload
 * actions. The text passed to setLoadText is read only when the loading view is bound, so it has
 * to be set before that to take effect.
 */
package yi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.pages.address.address_update.Delivery_Add;
import com.melvaza.pages.users.login.Login;

import fine.device.DeviceInfo;
import fine.fragment.anno.ILoadData;

import quick.statusview.BaseStatusAdapter;

public class DefaultAdapter extends BaseStatusAdapter{

    private boolean hideText;
    private String loadText;

    public DefaultAdapter(View root) {
        super(root);
        // These inherited fields are read by the base class, which gets its own layout id for each
        // state.
        this.emptyLayout= R.layout.status_empty_view;
        this.loadLayout=R.layout.status_loading_view;
        this.errLayout=R.layout.status_error_view;
        this.unloginLayout=R.layout.cart_unlogin_view;
        this.contentViewId = R.id.contentView;
    }

    @Override
    public void onBindEmptyView(View viewInflated) {
        View go_home = viewInflated.findViewById(R.id.go_home);
        View go_add_address = viewInflated.findViewById(R.id.go_add_address);
        View go_login = viewInflated.findViewById(R.id.go_login);
        // findViewById returns null when the inflated layout has no such child, so each button is
        // wired only if it is present.
        if (go_home!=null) {
            go_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Director.INSTANCE.directToHomeIndex();
                }
            });
        }
        if (go_add_address!=null) {
            go_add_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Director.INSTANCE.directTo(Delivery_Add.class,"0");
                }
            });
        }
        if (go_login!=null) {
            go_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Director.INSTANCE.directToLogin();
                }
            });
        }

    }

    @Override
    public void onBindLoadingView(View view) {
        {
            // A clickable view consumes the touches it receives, so taps do not reach the content
            // beneath while loading.
            view.setClickable(true);

        }
        TextView loadInfo = view.findViewById(R.id.load_info);
        ViewGroup load_pane = view.findViewById(R.id.load_pane);
        if (loadText!=null) {
            loadInfo.setText(loadText);
        }
        // With the text hidden the pane gets 20dp padding on all four sides; with the text shown,
        // the bottom padding shrinks to 14dp.
        if(hideText){
            int padding20 = DeviceInfo.dp2px(20);
            load_pane.setPadding(padding20,padding20,padding20,padding20);
            loadInfo.setVisibility(View.GONE);
        }
        else{
            int padding20 = DeviceInfo.dp2px(20);
            int padding14 = DeviceInfo.dp2px(14);
            load_pane.setPadding(padding20,padding20,padding20,padding14);
            loadInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindErrorView(View view) {
        // Retry is wired only when the hosting context can reload itself; otherwise this method
        // sets no listener on the button.
        if (context instanceof ILoadData) {
            final ILoadData loadData = (ILoadData) context;
            View retry = view.findViewById(R.id.btn_error_retry);
            // Need retry
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData.onLoadData();
                }
            });
        }
    }

    public void setLoadText(String loadText){
        this.loadText = loadText;
    }

    @Override
    public void onBindUnloginView(View view) {
        View go_login = view.findViewById(R.id.go_login);
        if (go_login!=null) {
            go_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the Login page directly through directTo, unlike the empty view's
                    // login button, which goes through directToLogin.
                    Director.INSTANCE.directTo(Login.class);
                }
            });
        }
    }
}
