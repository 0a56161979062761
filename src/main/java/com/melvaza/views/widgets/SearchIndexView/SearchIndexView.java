/*
 * A search bar for the main search screen. Inflation wires nothing, so callers must call init,
 * which finds the field, the search button and the clear button; every other method needs init to
 * have run first. The keyboard's action key clicks the search button, so searching happens
 * wherever that button's click is handled.
 */
package com.melvaza.views.widgets.SearchIndexView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.solleza.anxian.R;

import fine.fragment.anno.Layout;

import yi.widgets.utils.ViewHelp;

@Layout(R.layout.titlebar_lv2_search_main)
public class SearchIndexView extends RelativeLayout {


    public EditText searchEditView;
    public TextView btSearch;


    public SearchIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void init() {
        this.searchEditView = findViewById(R.id.search_edit);

        //将输入法的enter 替换为 Search
        searchEditView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Every editor action, whatever its actionId, is sent to btSearch and reported as handled.
        // btSearch is assigned after this listener, which works because the listener only fires
        // after init returns.
        searchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.d("searchEditView actionId=" + actionId);

                btSearch.performClick();
                return true;
            }
        });

        btSearch = findViewById(R.id.bt_search);


        View btn_clear_word = findViewById(R.id.btn_clear_word);


        ViewHelp.bindEditAndClearBtn(searchEditView, btn_clear_word);


    }

    public void setHint(String keyWord) {
        this.searchEditView.setHint(keyWord);
    }

    public void setText(String keyWord) {
        this.searchEditView.setText(keyWord);
        // The cursor moves to the end of the new text. A null keyWord throws NullPointerException
        // at length().
        this.searchEditView.setSelection(keyWord.length());
    }

    /**
     * The keyWord argument is not used; the hint is read through ViewHelp.getEditHint. getText
     * likewise ignores its argument.
     */
    public String getHint(String keyWord) {
        return ViewHelp.getEditHint(searchEditView);
    }

    public String getText(String keyWord) {
        return ViewHelp.getEditResult(searchEditView);
    }

    public void updateSearchText(String word) {
        searchEditView.setText(word); //显示回搜索关键字
        searchEditView.setSelection(word.length());
    }

    /**
     * This reads the field directly and trims it, so "  tea " gives "tea".
     */
    public String getValue() {
        return searchEditView.getText().toString().trim();
    }
}
