/*
 * Wraps one SQLite file with three tables, opened through an SQLiteOpenHelper. Callers get the
 * shared repository from getInstance, which ties it to the running WhenhaoApplication. Drafts are
 * written field by field from a UserDraft and read back into new UserDraft objects. Images are
 * stored one path per row and fetched by the draft's tid, and deleteDraft removes a draft and its
 * images in one transaction. Search history is a flat table with insert, list-all, delete-one and
 * clear.
 */
package com.synerio.wohenhao.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.synerio.wohenhao.SearchHistory;
import com.synerio.wohenhao.UserDraft;
import com.synerio.wohenhao.UserDraftImage;
import com.synerio.wohenhao.application.WhenhaoApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Local database of topic drafts, their image paths and the search history.
 * A draft and its images are linked by the draft's timestamp (UserDraft tid = UserDraftImage
 * timestamp).
 */
public class DraftRepository {

    /**
     * Passed to SQLiteOpenHelper; onCreate builds the tables only when the file does not exist
     * yet.
     */
    private static final String DB_NAME = "drafts.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE_DRAFT = "user_draft";
    private static final String TABLE_DRAFT_IMAGE = "user_draft_image";
    private static final String TABLE_SEARCH_HISTORY = "search_history";

    /**
     * Replaced whenever the application instance changes (see getInstance).
     */
    private static DraftRepository instance;

    private final Context context;
    /**
     * The database is opened on the first getReadableDatabase or getWritableDatabase call, not
     * when the helper is built.
     */
    private final SQLiteOpenHelper helper;

    private DraftRepository(Context context) {
        this.context = context;
        this.helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tid holds the draft's timestamp and is the value images are matched on, not _id.
                db.execSQL("CREATE TABLE " + TABLE_DRAFT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "uid TEXT, tid INTEGER, catid TEXT, catname TEXT, subject TEXT, content TEXT)");
                // timestamp equals the owning draft's user_draft.tid; the two tables are linked
                // only by equal values, with no foreign key.
                db.execSQL("CREATE TABLE " + TABLE_DRAFT_IMAGE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "timestamp INTEGER, image_path TEXT)");
                // uid is INTEGER here, unlike the TEXT uid of the draft table.
                db.execSQL("CREATE TABLE " + TABLE_SEARCH_HISTORY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "uid INTEGER, content TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Opened on the running application; a new application instance (a new process, or a new
     * test) gets a new repository.
     */
    public static synchronized DraftRepository getInstance() {
        WhenhaoApplication application = WhenhaoApplication.getInstanceApplication();
        // Compared by identity: the same application keeps the cached repository, and a different
        // one gets a new one. synchronized stops two threads from each building their own.
        if (instance == null || instance.context != application) {
            instance = new DraftRepository(application);
        }
        return instance;
    }

    public void insertDraft(UserDraft draft) {
        ContentValues values = new ContentValues();
        values.put("uid", draft.getUid());
        // getTid supplies the timestamp stored in the tid column.
        values.put("tid", draft.getTid());
        values.put("catid", draft.getCatid());
        values.put("catname", draft.getCatName());
        values.put("subject", draft.getSubject());
        values.put("content", draft.getContent());
        // The row id that insert returns is not kept, so draft.getId() is unchanged; the id needed
        // by deleteDraft is only known after queryDraftsByUserId reads it back.
        helper.getWritableDatabase().insert(TABLE_DRAFT, null, values);
    }

    public void insertDraftImage(UserDraftImage image) {
        ContentValues values = new ContentValues();
        values.put("timestamp", image.getTimestamp());
        // getImageUrl returns the local path that setImagePath stored.
        values.put("image_path", image.getImageUrl());
        helper.getWritableDatabase().insert(TABLE_DRAFT_IMAGE, null, values);
    }

    /**
     * The user's drafts, oldest first.
     */
    public List<UserDraft> queryDraftsByUserId(String uid) {
        List<UserDraft> drafts = new ArrayList<>();
        // Ordered by _id, which AUTOINCREMENT makes rise with each insert, so the list follows
        // save order.
        Cursor cursor = helper.getReadableDatabase().query(TABLE_DRAFT,
                new String[]{"_id", "uid", "tid", "catid", "catname", "subject", "content"},
                "uid = ?", new String[]{uid}, null, null, "_id");
        // The finally closes the cursor even when reading a row throws.
        try {
            while (cursor.moveToNext()) {
                UserDraft draft = new UserDraft();
                // Column indexes follow the projection array above, so reordering one means
                // reordering the other.
                draft.setId(cursor.getLong(0));
                draft.setUid(cursor.getString(1));
                // tid goes back into the field that getTid reads, so the draft's images can be
                // looked up with it.
                draft.setTimestamp(cursor.getLong(2));
                draft.setCatid(cursor.getString(3));
                draft.setCatname(cursor.getString(4));
                draft.setSubject(cursor.getString(5));
                draft.setContent(cursor.getString(6));
                drafts.add(draft);
            }
        } finally {
            cursor.close();
        }
        return drafts;
    }

    /**
     * The images saved with the draft whose tid (timestamp) is given, in the order they were saved.
     */
    public List<UserDraftImage> queryDraftImagesByDraftId(long tid) {
        List<UserDraftImage> images = new ArrayList<>();
        // tid is passed as a string argument; the INTEGER column's affinity makes it compare as a
        // number, e.g. 12345 matches "12345".
        Cursor cursor = helper.getReadableDatabase().query(TABLE_DRAFT_IMAGE,
                new String[]{"timestamp", "image_path"},
                "timestamp = ?", new String[]{String.valueOf(tid)}, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                UserDraftImage image = new UserDraftImage();
                image.setTimestamp(cursor.getLong(0));
                image.setImagePath(cursor.getString(1));
                images.add(image);
            }
        } finally {
            cursor.close();
        }
        return images;
    }

    /**
     * Deletes the draft and the images saved with it.
     */
    public void deleteDraft(Long id) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // One argument serves both statements. A null id becomes the text "null", which matches no
        // _id, so nothing is deleted.
        String[] args = new String[]{String.valueOf(id)};
        // Both deletes commit together or not at all: endTransaction rolls back unless
        // setTransactionSuccessful has run.
        db.beginTransaction();
        try {
            // Images go first, because the subquery finds the tid through the draft row that the
            // next statement removes. Example: draft _id 3 with tid 12345 first deletes the image
            // rows whose timestamp is 12345, then row 3.
            db.delete(TABLE_DRAFT_IMAGE, "timestamp IN (SELECT tid FROM " + TABLE_DRAFT + " WHERE _id = ?)", args);
            db.delete(TABLE_DRAFT, "_id = ?", args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void insertSearchHistory(SearchHistory history) {
        ContentValues values = new ContentValues();
        // An int uid, stored in this table's INTEGER column.
        values.put("uid", history.getUid());
        values.put("content", history.getContent());
        helper.getWritableDatabase().insert(TABLE_SEARCH_HISTORY, null, values);
    }

    /**
     * Every entry, oldest first.
     */
    public List<SearchHistory> querySearchHistory() {
        List<SearchHistory> histories = new ArrayList<>();
        // No uid filter is applied, so entries of every user come back together.
        Cursor cursor = helper.getReadableDatabase().query(TABLE_SEARCH_HISTORY,
                new String[]{"_id", "uid", "content"}, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                SearchHistory history = new SearchHistory();
                history.setId(cursor.getLong(0));
                history.setUid(cursor.getInt(1));
                history.setContent(cursor.getString(2));
                histories.add(history);
            }
        } finally {
            cursor.close();
        }
        return histories;
    }

    public void deleteSearchHistory(long id) {
        // An id with no row deletes nothing.
        helper.getWritableDatabase().delete(TABLE_SEARCH_HISTORY, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void clearSearchHistory() {
        // A null where clause deletes every row, for all users.
        helper.getWritableDatabase().delete(TABLE_SEARCH_HISTORY, null, null);
    }
}
