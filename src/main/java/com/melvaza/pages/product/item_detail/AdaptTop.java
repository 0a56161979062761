/*
 * Binds the top section of the product detail page: title, subtitle, price panes, promotion list,
 * image carousel, delivery region, stock text and a quantity stepper. The owning fragment calls
 * renderImage and render with the loaded CommodityDetail. It calls renderAddress whenever the
 * selected address may have changed, and renderStock once stock arrives. The stock count becomes
 * the stepper's upper bound, which the add callback enforces. The price and promotion panes start
 * hidden, and only render shows them.
 */
package com.melvaza.pages.product.item_detail;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallavex.lesscode.core.AdapterLess;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.model.bean.ProductImages;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.commodity.CommodityDetail;
import com.melvaza.model.bean.commodity.StocksResp;
import com.melvaza.pages.address.address_select.SelectAddressFragment;
import com.melvaza.views.widgets.QuantityPane.QuantityPane;
import com.melvaza.views.widgets.QuantityPane.QuantityPane_API;

import fine.app.MyLayoutInflater;
import fine.bitmap.FineBitmap;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import quick.adapter.recycler.AdapterHelper;

@Layout(R.id.summary_container)
public class AdaptTop extends AdapterHelper
{
    /**
     * Field initializers run after super(itemView), so getView can already find the region row
     * here. The row gets its own helper, so renderAddress looks up info2 inside this row only.
     */
    public final AdapterHelper pane_reqion = new AdapterHelper(getView(R.id.pane_reqion));
    /**
     * Public so the fragment can read getQuantity when adding the item to the cart.
     */
    public final QuantityPane quantityPane;

    public AdaptTop(View itemView)
    {
        super(itemView);

        // Tapping the region row opens address selection. The fragment's onResume and its
        // address-change event then refresh this row and the stock.
        pane_reqion.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Director.INSTANCE.directTo(SelectAddressFragment.class);
            }
        });

        // Hidden until render decides which price pane applies and whether promotions exist, so
        // none shows before render runs.
        setVisible(R.id.normalpricepane, false);
        setVisible(R.id.salepricepane, false);
        setVisible(R.id.promotionPane, false);

        quantityPane = getView(R.id.quantityPane);
        quantityPane.setQuantity(1);
        // Until renderStock knows the stock, + is not capped.
        quantityPane.setMaxQuantity(Integer.MAX_VALUE);
        quantityPane.setCallBack(new QuantityPane_API.CallBack()
        {
            @Override
            public void onAddClicked(QuantityPane quantityPane, View v, int quantity)
            {
                // Increments only while below the cap. With stock 3, taps go 1→2→3, and the next
                // tap shows the no-more-stock toast instead.
                if (quantity < quantityPane.getMaxQuantity())
                {
                    quantity += 1;
                    quantityPane.setQuantity(quantity);
                }
                else
                {
                    MyToast.show("没有更多库存了");
                }
            }

            @Override
            public void onDelClicked(QuantityPane quantityPane, View v, int quantity)
            {
                // Never goes below 1: at 1 the minus tap only shows a toast.
                if (quantity > 1)
                {
                    quantity -= 1;
                    quantityPane.setQuantity(quantity);
                }
                else
                {
                    MyToast.show("最少为1");
                }
            }

            @Override
            public void onCountTvClicked(QuantityPane quantityPane, TextView tv_count, int quantity)
            {
            }
        });
    }

    public void render(CommodityDetail detail)
    {
        setText(R.id.title, detail.name);

        // TextUtils.isEmpty covers both null and "", so a missing slogan hides the subtitle row.
        if (TextUtils.isEmpty(detail.adSlogan))
        {
            setVisible(R.id.subtitle, false);
        }
        else
        {
            setVisible(R.id.subtitle, true);
            setText(R.id.subtitle, detail.adSlogan);
        }

        // Without a promotion the member price shows alone; memberPrice 12.5 gives "¥12.5". With a
        // promotion, the sale price shows next to the struck-out sell price.
        if (detail.promotion == null)
        {
            setVisible(R.id.normalpricepane, true);
            setVisible(R.id.salepricepane, false);
            setText(R.id.displaypriceone, "¥" + detail.memberPrice);
        }
        else
        {
            setVisible(R.id.normalpricepane, false);
            setVisible(R.id.salepricepane, true);
            setText(R.id.displayprice, "¥" + detail.promotion.salePrice);
            setText(R.id.displaypriceold, "¥" + detail.promotion.sellPrice);//划掉
        }

        List<CommodityDetail.SaleInfo> datapromotion = detail.saleInfoList;
        // Each SaleInfo adds two children to the container: a title/content row and a divider
        // line. Three entries therefore add six views. A null or empty list hides the whole pane.
        if (datapromotion != null && datapromotion.size() > 0)
        {
            setVisible(R.id.promotionPane, true);
            ViewGroup promotionContainer = getView(R.id.promotionContainer);

            for (CommodityDetail.SaleInfo saleInfo : datapromotion)
            {
                // attachToRoot false gives the row the container's layout params without adding
                // it, so the explicit addView below is the only add.
                View promotion_item = MyLayoutInflater.inflate(R.layout.promotion_item, promotionContainer, false);
                promotionContainer.addView(promotion_item);
                TextView info1 = promotion_item.findViewById(R.id.info1);
                TextView info2 = promotion_item.findViewById(R.id.info2);
                info1.setText(saleInfo.title);
                info2.setText(saleInfo.content);

                //分割线
                View hLine = MyLayoutInflater.inflate(R.layout.hline, promotionContainer, false);
                promotionContainer.addView(hLine);
            }
        }
        else
        {
            setVisible(R.id.promotionPane, false);
        }

        setText(R.id.transportDetail, detail.transportDetail);
    }

    /**
     * 加载图片数据
     *
     * @param detail
     */
    public void renderImage(CommodityDetail detail)
    {
        ViewPager viewPager = getView(R.id.horizenView);
        // With a null image list the pager keeps whatever adapter it had, and the indicator's
        // visibility is left unchanged.
        if (detail.productImages != null)
        {
            PagerAdapter horizenViewAdapter = AdapterLess.$pager(
                    getContext()
                    , detail.productImages
                    , R.layout.imageview
                    , new AdapterLess.PageCallBack<ProductImages>()
            {
                @Override
                public void instantiateItem(int position, View view, ProductImages data)
                {
                    FineBitmap.display((ImageView) view, data.getImgUrl());
                }
            });
            viewPager.setAdapter(horizenViewAdapter);

            // A dot indicator only helps with two or more pages, so a single image hides it.
            if (detail.productImages.size() > 1)
            {
                setVisible(R.id.indicator_default, true);
                CircleIndicator indicator_default = getView(R.id.indicator_default);
                indicator_default.setViewPager(viewPager);
            }
            else
            {
                setVisible(R.id.indicator_default, false);
            }
        }
    }


    public void renderAddress(Address address)
    {
        if (address != null)
        {
            // A null address means nothing is selected yet, so the row prompts the user to choose
            // one.
            pane_reqion.setText(R.id.info2, address.getRegion());
        }
        else
        {
            pane_reqion.setText(R.id.info2, "请选择地址");
        }
    }

    public void renderStock(StocksResp data)
    {
        setVisible(R.id.stockInfo, true);
        setText(R.id.stockInfo, "库存：" + data.data.stockCount + "件");
        // stockCount arrives as a string, and the parsed value becomes the add button's cap. For
        // example, "5" lets the stepper reach 5.
        quantityPane.setMaxQuantity(Integer.parseInt(data.data.stockCount));
    }
}
