/*
 * Footer with three rows, loading, have more and no more, inflated from a layout. setStatus shows
 * exactly one row for codes 1, 2 and 3 and leaves the rows unchanged for any other code. Clicks on
 * the have-more row go to a FooterClickHandler built with this view.
 */
package com.privevia.assemble.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jallavio.cloud_keyuan.R;

public class RefreshFooterView extends RelativeLayout {

  public View loadingView;

  public View haveMoreView;

  public View noMoreView;

  public RefreshFooterView(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(getContext(), R.layout.bm_layout_refresh_footer, this);

    loadingView = this.findViewById(R.id.layout_loading);

    haveMoreView = this.findViewById(R.id.layout_have_more);

    // This must follow the findViewById above, because the handler is attached to the view it
    // returns.
    haveMoreView.setOnClickListener(new FooterClickHandler(this));

    noMoreView = this.findViewById(R.id.layout_no_more);

  }

  /**
   * Stored by setOnViewClickListener; the interface declares no methods.
   */
  public OnViewClickListener listener;

  /**
   * 设置当前的状态
   *
   * @param status
   */
  public void setStatus(int status) {
    // Codes match the footerStatus codes in RefreshNewRecyclerView's adapter, apart from 4, which
    // this method does not handle.
    switch (status) {
      case 1:// 加载中
        loadingView.setVisibility(View.VISIBLE);
        haveMoreView.setVisibility(View.GONE);
        noMoreView.setVisibility(View.GONE);
        break;
      case 2:// 有更多
        loadingView.setVisibility(View.GONE);
        haveMoreView.setVisibility(View.VISIBLE);
        noMoreView.setVisibility(View.GONE);
        break;
      case 3:// 没有更多了
        loadingView.setVisibility(View.GONE);
        haveMoreView.setVisibility(View.GONE);
        noMoreView.setVisibility(View.VISIBLE);
        break;

      default:
        break;
    }
  }

  public void setOnViewClickListener(OnViewClickListener listener) {
    this.listener = listener;
  }

  public interface OnViewClickListener {

  }

}
