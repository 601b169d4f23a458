/*
 * A search bar that inflates its own layout and keeps a keyword history in a private SQLite table.
 * The search button and the keyboard's search action both first record the trimmed text through
 * isExists() and then notify different listeners: the button passes the text to ICallBack, while
 * the keyboard fires SearchEventCallBack with no argument. Callers read the history with queryData
 * or selectByQuery and clear it with deleteData. All database work runs synchronously on the
 * calling thread.
 */
package com.ellania.search.searchview;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellania.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search box with a back button and a search button; the searched keywords are kept in a local
 * table, oldest first.
 */
public class SearchView extends LinearLayout {

    private EditText etSearch;
    private RecordSQLiteOpenHelper helper;
    private ICallBack mCallBack;
    private bCallBack mBackCallBack;
    private SearchEventCallBack mSearchEventCallBack;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper opens the database lazily, and onCreate builds the table the first time a
        // readable or writable database is requested.
        helper = new RecordSQLiteOpenHelper(context);
        LayoutInflater.from(context).inflate(R.layout.search_view_layout, this);
        etSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.search_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackCallBack != null) {
                    mBackCallBack.BackAciton();
                }
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is saved before the listener runs, so a listener that reloads the
                // history already sees it.
                isExists();
                if (mCallBack != null) {
                    mCallBack.SearchAciton(getText());
                }
            }
        });
        // the keyboard's search key
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware Enter key-down; event can be
                // null for IME actions, hence the null check. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    isExists();
                    if (mSearchEventCallBack != null) {
                        mSearchEventCallBack.SearchEvent();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public String getText() {
        return etSearch.getText().toString().trim();
    }

    public void setText(String text) {
        etSearch.setText(text);
        // Places the cursor after the last character so that typing continues at the end.
        if (text != null) {
            etSearch.setSelection(etSearch.getText().length());
        }
    }

    /**
     * Whether the box text is already in the history; a new non-empty keyword is stored.
     */
    public boolean isExists() {
        String keyword = getText();
        // Blank input is neither looked up nor stored, because getText() has already trimmed it.
        if (keyword.isEmpty()) {
            return false;
        }
        // The keyword is bound as a parameter, so quotes or other SQL characters in it are matched
        // as plain text.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id from records where name = ?", new String[]{keyword});
        boolean exists = cursor.moveToNext();
        cursor.close();
        if (!exists) {
            // This lookup is the only thing that prevents duplicates, since the table has no
            // unique constraint on name.
            helper.getWritableDatabase().execSQL("insert into records(name) values(?)", new Object[]{keyword});
        }
        return exists;
    }

    /**
     * The stored keywords containing the given text, newest first.
     */
    public Cursor queryData(String tempName) {
        // Aliasing id as _id lets CursorAdapter, which requires that column, use this cursor. For
        // example, "ab" becomes "%ab%" and matches "cabin".
        return helper.getReadableDatabase().rawQuery(
                "select id as _id, name from records where name like ? order by id desc", new String[]{"%" + tempName + "%"});
    }

    /**
     * All stored keywords, oldest first.
     */
    public List<String> selectByQuery() {
        List<String> list = new ArrayList<>();
        // The autoincrement id rises with each insert, so sorting by it gives insertion order.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select name from records order by id", null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    public void deleteData() {
        // Removes every row but keeps the table, and autoincrement ids keep counting from the last
        // value.
        helper.getWritableDatabase().execSQL("delete from records");
    }

    public void setOnClickSearch(ICallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public void setOnClickBack(bCallBack mBackCallBack) {
        this.mBackCallBack = mBackCallBack;
    }

    public void setbSearchEventCallBack(SearchEventCallBack mSearchEventCallBack) {
        this.mSearchEventCallBack = mSearchEventCallBack;
    }

    //返回的回调
    public interface bCallBack {
        void BackAciton();
    }

    //键盘搜索键的回调
    public interface SearchEventCallBack {
        void SearchEvent();
    }

    /**
     * The schema is version 1 with an empty onUpgrade, so the table is exactly what onCreate made
     * on first open.
     */
    private static class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

        RecordSQLiteOpenHelper(Context context) {
            super(context, "search_record.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table records(id integer primary key autoincrement, name varchar(200))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
