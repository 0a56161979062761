package fine.fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A page whose views are also bound by ButterKnife (@BindView, @OnClick).
 */
public abstract class FineButterFragment extends FineFragment {

    private Unbinder unbinder;

    @Override
    protected void bindViews() {
        super.bindViews();
        unbinder = ButterKnife.bind(this, mainView);
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
