/*
 * Shows a white, rounded dialog listing string menu entries, with an optional cancel button.
 * Callers set the menus, the cancel flag and the listeners before showing. onCreateView builds the
 * list and its adapter, then setUiBeforShow fills the adapter and sets up the cancel row. Tapping
 * an entry hands its view and position to the OnClickMenu callback.
 */
package fine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.utils.CornerUtils;
import com.solleza.anxian.R;

import fine.device.DeviceInfo;
import fine.dialog.FineBaseDialog;

import java.util.Arrays;
import java.util.List;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;
import quick.adapter.recycler.AdapterHelper;

import yi.widgets.utils.ViewHelp;
import yi.widgets.widgets.FineListView;

public class ListDialog extends FineBaseDialog {


    private FineListView fineListView;
    private View cancelBtn, cancelDiv;
    /**
     * There are two sources for the menu entries, and setUiBeforShow uses the array whenever both
     * are set.
     */
    private String[] menus;
    private List<String> menusList;

    public void setOnClickCancel(View.OnClickListener onClickCancel) {
        this.onClickCancel = onClickCancel;
    }

    public void setOnClickMenu(OnClickMenu onClickMenu) {
        this.onClickMenu = onClickMenu;
    }

    /**
     * onClickCancel is read only in setUiBeforShow, so it must be set before showing, while
     * onClickMenu is read on each item tap.
     */
    View.OnClickListener onClickCancel;
    OnClickMenu onClickMenu;

    public ListDialog(Context context) {
        super(context);

    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_list, null);
        widthScale(0.85f);
        ViewHelp.setBackground(view, CornerUtils.cornerDrawable(Color.WHITE, DeviceInfo.dp2px(4)));
        AdapterHelper adapterHelper=new AdapterHelper(view);
        fineListView = adapterHelper.getView(R.id.fineListView);
        cancelDiv = adapterHelper.getView(R.id.cancelDiv);
        cancelBtn = adapterHelper.getView(R.id.cancelBtn);
        listAdapter=new QuickAdapter<String>(getContext(), R.layout.dialog_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {


                helper.setText(R.id.text,item);
            }
        };
        fineListView.setAdapter(listAdapter);
        fineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is passed straight through, so with no list headers the second
                // menu entry arrives as 1.
                onClickMenu.onClickMenu(view, position);
            }
        });
        return view;
    }
private QuickAdapter<String> listAdapter;
    @Override
    public void setUiBeforShow() {
        // The array takes precedence and the list is then ignored. If neither was set, the adapter
        // stays empty.
        if (menus != null) {

            listAdapter.addAll(Arrays.asList(menus));
        }else if(menusList != null){

            listAdapter.addAll(menusList);
        }
        // The cancel row is hidden by default because isShowCancel starts false. When it is shown,
        // the button runs only the supplied listener.
        if (isShowCancel) {
            cancelDiv.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setOnClickListener(onClickCancel);
        } else {
            cancelDiv.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
        }
    }

    private boolean isShowCancel;

    public void setShowCancel(boolean showCancel) {
        isShowCancel = showCancel;
    }

    public void setMenus(String[] menus) {
        this.menus = menus;
    }

    public void setMenus(List<String> menus) {
        this.menusList = menus;
    }

    public interface OnClickCancel {
    }

    public interface OnClickMenu {
        void onClickMenu(View v, int pos);
    }
}
