package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jallavio.cloud_keyuan.R;

/**
 * Bottom action sheet of a list screen: export to Excel, make a contact-import, auto-dial or
 * add-WeChat task. Each row closes the sheet, then tells the listener.
 */
public class MenuDialog extends Dialog implements View.OnClickListener {

    /** Receives the chosen action. */
    public ActionSheetListener listener;

    /** Hides the export row (CRM lists export elsewhere). */
    public boolean hideExportExcel;

    /**
     * The actions of the sheet.
     */
    public interface ActionSheetListener {
        /** Export the list to Excel. */
        void onExportExcel();

        /** Make a contact-import task of the list. */
        void onImportContact();

        /** Make an auto-dial task of the list. */
        void onAutoDial();

        /** Make an add-WeChat task of the list. */
        void onAddWechat();
    }

    /**
     * @param context context
     */
    public MenuDialog(Context context) {
        super(context, R.style.MyMenuDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_menu_layout);
        View export = findViewById(R.id.tv_export_excel);
        export.setVisibility(hideExportExcel ? View.GONE : View.VISIBLE);
        export.setOnClickListener(this);
        findViewById(R.id.tv_import_contact).setOnClickListener(this);
        findViewById(R.id.tv_auto_dial).setOnClickListener(this);
        findViewById(R.id.tv_add_wechat).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_export_excel) {
            listener.onExportExcel();
        } else if (id == R.id.tv_import_contact) {
            listener.onImportContact();
        } else if (id == R.id.tv_auto_dial) {
            listener.onAutoDial();
        } else if (id == R.id.tv_add_wechat) {
            listener.onAddWechat();
        }
    }
}
