package quick.statusview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusViewHelperTest {

    @Test
    public void statusViewsTakeTheContentsPlaceAndContentBringsItBack() {
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        TextView header = new TextView(root.getContext());
        View content = new TextView(root.getContext());
        content.setId(0x7f0a0001);
        root.addView(header);
        root.addView(content);
        final View[] bound = new View[2];
        BaseStatusAdapter adapter = new BaseStatusAdapter(root) {
            @Override
            public void onBindEmptyView(View view) {
                bound[0] = view;
            }

            @Override
            public void onBindLoadingView(View view) {
                bound[1] = view;
            }

            @Override
            public void onBindErrorView(View view) {
            }

            @Override
            public void onBindUnloginView(View view) {
            }
        };
        adapter.contentViewId = content.getId();
        adapter.loadLayout = android.R.layout.simple_list_item_1;
        adapter.setEmptyLayout(android.R.layout.simple_list_item_2);
        StatusViewHelper helper = new StatusViewHelper();
        helper.setAdapter(adapter);

        helper.showLoadingView();
        helper.showEmptyView();
        assertEquals(StatusViewHelper.STATE_EMPTY, helper.getCurrentState());
        assertEquals(View.GONE, content.getVisibility());
        ViewGroup frame = (ViewGroup) root.getChildAt(1);
        assertSame(frame, content.getParent());
        assertSame(frame, bound[0].getParent());
        assertSame(bound[1], frame.getChildAt(frame.getChildCount() - 1));

        helper.cancelLoadingView();
        helper.showContentView();
        assertEquals(StatusViewHelper.STATE_CONTENT, helper.getCurrentState());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(null, bound[0].getParent());
        assertEquals(null, bound[1].getParent());
    }
}
