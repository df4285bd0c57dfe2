package testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

/** Serves the given rows as the device's MediaStore, through Robolectric's content resolver. */
public final class MediaRows extends ContentProvider {
    private final MatrixCursor rows;

    private MediaRows(MatrixCursor rows) {
        this.rows = rows;
    }

    /** Rows of the given columns, one Object[] each. */
    public static void serve(String[] columns, Object[]... values) {
        MatrixCursor rows = new MatrixCursor(columns);
        for (Object[] row : values) rows.addRow(row);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaRows(rows));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return rows;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
