/*
 * Listener for the trade business dialog; its constructor accepts the business label activity but
 * stores nothing.
 */
package ui.listeners;

import com.jallavio.cloud_keyuan.ui.BusinessLabelActivity;

import app.dialog.TradeBusinessDialog;

public class BusinessLabelCallback implements TradeBusinessDialog.TradeBusinessListener {

    public BusinessLabelCallback(BusinessLabelActivity activity) {

    }
}
