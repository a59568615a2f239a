/*
 * Source that looks up the first given file path in the device media store, emits the matching
 * item and then completes. The fragment's configuration picks the image or the video table. Both
 * branches build a column list, query by exact _data path, parse the first row with the matching
 * cursor parser and close the cursor. When no row matches or the query gives no cursor, the
 * emitted value is null. Only filePaths[0] is read, so the array must hold at least one path.
 */
package gallery.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import java.io.File;
import java.util.ArrayList;

import helpers.ApiClient;
import common.StringUtil;
import stream.Emitter;
import stream.SourceFunction;
import parsers.MediaCursorParser;

public final class MediaLoader implements SourceFunction {
    public final MediaGridFragment fragment;
    public final String[] filePaths;

    public MediaLoader(MediaGridFragment fragment, String[] filePaths) {
        super();
        this.fragment = fragment;
        this.filePaths = filePaths;
    }
    @Override
    public void subscribe(Emitter emitter) {
        MediaGridFragment fragment = this.fragment;
        String[] filePaths = this.filePaths;
        File captureFile = MediaGridFragment.captureFile;
        MediaBean bean = null;
        // Looks the first path up in the image or video store, depending on the configuration
        if (fragment.configuration.isImage()) {
            Context context = fragment.getContext();
            String path = filePaths[0];
            ContentResolver resolver = context.getContentResolver();
            // The image projection has fourteen columns, including orientation, which the
            // thirteen-column video projection leaves out.
            ArrayList columns = ApiClient.arrayListOf("_id", "title", "_data", "bucket_id", "bucket_display_name");
            StringUtil.appendAll(columns, "mime_type", "date_added", "date_modified", "latitude");
            StringUtil.appendAll(columns, "longitude", "orientation", "_size", "width");
            columns.add("height");
            // The selection _data=? binds the path as an argument, so it matches the stored file
            // path exactly; no sort order is given.
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (String[]) columns.toArray(new String[columns.size()]), "_data=?", new String[] {path}, null);
            // If several rows share the path, only the first row is parsed.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                bean = MediaCursorParser.fromImageCursor(context, cursor);
            }
            // The cursor is closed after parsing, whether or not a row was read.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } else {
            Context context = fragment.getContext();
            String path = filePaths[0];
            ContentResolver resolver = context.getContentResolver();
            ArrayList columns = ApiClient.arrayListOf("_id", "title", "_data", "bucket_id", "bucket_display_name");
            StringUtil.appendAll(columns, "mime_type", "date_added", "date_modified", "latitude");
            StringUtil.appendAll(columns, "longitude", "_size", "width", "height");
            Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, (String[]) columns.toArray(new String[columns.size()]), "_data=?", new String[] {path}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                bean = MediaCursorParser.fromVideoCursor(context, cursor);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // onNext always fires before onComplete, and it carries null when nothing was found.
        emitter.onNext(bean);
        emitter.onComplete();
    }
}
