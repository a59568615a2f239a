/*
 * Shows one auction record that the launching intent passes as a serialized extra, filling a fixed
 * set of text views from its fields. When the extra is missing the screen closes at once, so
 * callers such as AuctionListActivity must put the Auction under "extra_auction".
 */
package com.jallavio.cloud_keyuan.ui.company_detail;

import common.StringUtil;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.Logger;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.PageCompanyChildDetailDO;

import app.util.StatusBarUtil;

/*
 拍卖详情页面
 */
public class AuctionDetailActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE=0;
    /**
     * Set only from the intent; null means there is nothing to show.
     */
    public PageCompanyChildDetailDO.Auction auction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_detail);
        StatusBarUtil.makeStatusBarTransparent(this);
        // The cast needs the extra to be a PageCompanyChildDetailDO.Auction; any other
        // Serializable type throws ClassCastException here.
        auction = (PageCompanyChildDetailDO.Auction)getIntent().getSerializableExtra("extra_auction");
        if(null!=auction) {
            // Logs the whole record through its toString before any view is filled.
            Logger.log(StringUtil.newBuilder("mPatent:").append(auction.toString()).toString());
            ((TextView) findViewById(R.id.tv_auction_date)).setText(auction.auction_date);
            ((TextView) findViewById(R.id.tv_title)).setText(auction.title);
            ((TextView) findViewById(R.id.tv_is_owner)).setText(auction.is_owner);
            ((TextView) findViewById(R.id.tv_remark)).setText(auction.remark);
            ((TextView) findViewById(R.id.tv_startprice)).setText(auction.startprice);
            ((TextView) findViewById(R.id.tv_estprice)).setText(auction.estprice);
            ((TextView) findViewById(R.id.tv_result)).setText(auction.result);
            ((TextView) findViewById(R.id.tv_certificate)).setText(auction.certificate);
            ((TextView) findViewById(R.id.tv_document)).setText(auction.document);
            ((TextView) findViewById(R.id.tv_basis)).setText(auction.basis);
            ((TextView) findViewById(R.id.tv_right_limit)).setText(auction.right_limit);
            ((TextView) findViewById(R.id.tv_court)).setText(auction.court);
        }else{
            // Without an auction the activity finishes, with its layout set but no field filled.
            finish();
        }
    }
}
