package fine.fragment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.solleza.anxian.R;

import fine.fragment.BackpressedFragment;
import fine.fragment.FineFragment;
import fine.fragment.anno.ILoadData;

/**
 * Hosts one page: the Fragment class sent under "FRAG_CLASS", with the "bundle" extra as its
 * arguments, in a container with the id R.id.mainView. The page reads the "aim" and "aimObj"
 * extras from this Activity's intent. Back and onLoadData go to the page in the container first.
 */
public class FineFragActivity extends AppCompatActivity implements ILoadData {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.mainView);
        setContentView(container);
        // A recreated Activity gets its page back from the FragmentManager.
        if (savedInstanceState == null) {
            Fragment fragment;
            try {
                fragment = (Fragment) ((Class<?>) getIntent().getSerializableExtra("FRAG_CLASS")).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create the page", e);
            }
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            getSupportFragmentManager().beginTransaction().add(R.id.mainView, fragment).commitNow();
            if (!(fragment instanceof FineFragment && ((FineFragment) fragment).hasInitStatusBar())) {
                ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.theme_red).init();
            }
        }
    }

    /**
     * The page now in the container.
     */
    protected Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.mainView);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getFragment();
        if (fragment instanceof BackpressedFragment && ((BackpressedFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onLoadData() {
        Fragment fragment = getFragment();
        if (fragment instanceof ILoadData) {
            ((ILoadData) fragment).onLoadData();
        }
    }
}
