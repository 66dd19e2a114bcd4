/*
 * Keeps the app's data in one SQLite database with three tables: posts keyed by (category, id),
 * sub categories keyed by (parent, id), and reminders with generated ids. Writes go through store,
 * an update-then-insert that leaves alone any column it is not given, which is how site refreshes
 * keep favorite flags. Reads build fresh model objects in the order the rows were first stored.
 * Callers must not expect an answer on their own thread.
 */
package com.ixmevio.usa.main.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixmevio.usa.main.data.models.AlarmData;
import com.ixmevio.usa.main.data.models.CategoryData;
import com.ixmevio.usa.main.data.models.SubCategoryData;
import com.ixmevio.usa.main.data.source.AppDataSource;

import executors.AppExecutors;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's store: posts per category, sub categories per parent, each with its favorite flag,
 * and the reminders. Every call runs on the disk executor and answers its callback there.
 */
public class LocalSource extends SQLiteOpenHelper implements AppDataSource {

    /**
     * volatile with the lock in getInstance gives one helper per process; arguments after the
     * first call are ignored.
     */
    private static volatile LocalSource INSTANCE;

    private AppExecutors mAppExecutors;

    public static LocalSource getInstance(Context context, AppExecutors appExecutors) {
        synchronized (LocalSource.class) {
            if (INSTANCE == null) {
                INSTANCE = new LocalSource(context, appExecutors);
            }
            return INSTANCE;
        }
    }

    private LocalSource(Context context, AppExecutors appExecutors) {
        // Uses the application context so the singleton does not keep the caller's activity alive.
        super(context.getApplicationContext(), "benefits.db", null, 1);
        mAppExecutors = appExecutors;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key lets one post id appear under several categories, once under
        // each.
        db.execSQL("CREATE TABLE posts (category INTEGER, id INTEGER, link TEXT, title TEXT,"
                + " favorite INTEGER DEFAULT 0, PRIMARY KEY (category, id))");
        // Likewise, one sub category id may be stored under several parents, once under each.
        db.execSQL("CREATE TABLE sub_categories (parent INTEGER, id INTEGER, name TEXT,"
                + " favorite INTEGER DEFAULT 0, PRIMARY KEY (parent, id))");
        // AUTOINCREMENT ids are not reused after a delete, so a deleted reminder's id never comes
        // back.
        db.execSQL("CREATE TABLE alarms (id INTEGER PRIMARY KEY AUTOINCREMENT, number INTEGER, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds the row of (table, key column = key, id) or updates its values; a value left out, such
     * as the favorite flag, keeps what is stored.
     */
    private void store(String table, String keyColumn, int key, int id, ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {String.valueOf(key), String.valueOf(id)};
        // update returns the number of rows changed; 0 means there is no row yet, so the key
        // columns are added and the row is inserted. Storing post 42 under category 7 with only
        // link and title updates the text and keeps the flag, or inserts a row whose favorite
        // defaults to 0.
        if (db.update(table, values, keyColumn + " = ? AND id = ?", args) == 0) {
            values.put(keyColumn, key);
            values.put("id", id);
            db.insert(table, null, values);
        }
    }

    /**
     * A null favorite leaves the flag as stored, or 0 on insert; true or false writes 1 or 0.
     */
    private void storePost(int category, CategoryData post, Boolean favorite) {
        ContentValues values = new ContentValues();
        values.put("link", post.getLink());
        values.put("title", post.getTitle().getRendered());
        if (favorite != null) {
            values.put("favorite", favorite ? 1 : 0);
        }
        store("posts", "category", category, post.getId(), values);
    }

    private void storeSubCategory(int parent, SubCategoryData subCategory, Boolean favorite) {
        ContentValues values = new ContentValues();
        values.put("name", subCategory.getName());
        if (favorite != null) {
            values.put("favorite", favorite ? 1 : 0);
        }
        store("sub_categories", "parent", parent, subCategory.getId(), values);
    }

    private List<CategoryData> readPosts(int category, boolean favoritesOnly) {
        List<CategoryData> posts = new ArrayList<>();
        // favorite >= 0 matches every row and favorite >= 1 only the favorites, so one query
        // serves both reads; rowid order is the order rows were first inserted.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, link, title, favorite FROM posts"
                        + " WHERE category = ? AND favorite >= ? ORDER BY rowid",
                new String[]{String.valueOf(category), favoritesOnly ? "1" : "0"})) {
            while (c.moveToNext()) {
                // Any stored value other than 1 reads as not favorite.
                posts.add(new CategoryData(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3) == 1));
            }
        }
        return posts;
    }

    private List<SubCategoryData> readSubCategories(int parent, boolean favoritesOnly) {
        List<SubCategoryData> subCategories = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT name, id, favorite FROM sub_categories"
                        + " WHERE parent = ? AND favorite >= ? ORDER BY rowid",
                new String[]{String.valueOf(parent), favoritesOnly ? "1" : "0"})) {
            while (c.moveToNext()) {
                SubCategoryData subCategory = new SubCategoryData(c.getString(0), c.getInt(1));
                subCategory.setFavorite(c.getInt(2) == 1);
                subCategories.add(subCategory);
            }
        }
        return subCategories;
    }

    @Override
    public void getCategoriesList(GetCategoriesCallback getCategoriesCallback, int parentId) {
        // Reads the stored posts as they are, with nothing fetched or changed.
        mAppExecutors.diskIO().execute(() -> getCategoriesCallback.onCategoriesLoaded(readPosts(parentId, false)));
    }

    /**
     * Stores the site's posts of a category and hands them back with their stored favorites marked.
     */
    @Override
    public void saveCategories(List<CategoryData> categories, int categoryID, GetCategoriesCallback getCategoriesCallback) {
        mAppExecutors.diskIO().execute(() -> {
            // Favorites are read before the new rows are written; writing with a null flag never
            // changes a stored flag anyway.
            List<Integer> favorites = new ArrayList<>();
            for (CategoryData post : readPosts(categoryID, true)) {
                favorites.add(post.getId());
            }
            for (CategoryData post : categories) {
                storePost(categoryID, post, null);
                // The incoming objects are changed in place and handed back, so the caller gets
                // only the site's posts in the site's order, not older stored ones.
                post.setFavorite(favorites.contains(post.getId()));
            }
            getCategoriesCallback.onCategoriesLoaded(categories);
        });
    }

    @Override
    public void setFavorite(CategoryData categoryData, int position, GetCategoriesCallback getCategoriesCallback) {
        mAppExecutors.diskIO().execute(() -> {
            // Writes the opposite of the object's current flag without changing the object, then
            // answers with the category's full list re-read from the table; toggling a post shown
            // as favorite stores 0.
            storePost(position, categoryData, !categoryData.isFavorite());
            getCategoriesCallback.onCategoriesLoaded(readPosts(position, false));
        });
    }

    @Override
    public void saveSubCategories(List<SubCategoryData> subCategories, GetSubCategoriesCallback getSubCategoriesCallback, int categoryID) {
        mAppExecutors.diskIO().execute(() -> {
            for (SubCategoryData subCategory : subCategories) {
                storeSubCategory(categoryID, subCategory, null);
            }
            // Answers with all stored rows of the parent in first-stored order, not just the rows
            // passed in.
            getSubCategoriesCallback.onSubCategoriesLoaded(readSubCategories(categoryID, false));
        });
    }

    @Override
    public void getSubCategoriesList(GetSubCategoriesCallback getSubCategoriesCallback, int categoryID) {
        mAppExecutors.diskIO().execute(() -> getSubCategoriesCallback.onSubCategoriesLoaded(readSubCategories(categoryID, false)));
    }

    @Override
    public void getDynamicCategories(GetSubCategoriesCallback getCategoriesCallback, int id) {
    }

    @Override
    public void setSubCategoryFavorite(SubCategoryData subCategoryData, int parent, GetSubCategoriesCallback getCategoriesCallback) {
        mAppExecutors.diskIO().execute(() -> {
            // Same toggle rule as setFavorite: the stored flag is the negation of the passed
            // object's flag.
            storeSubCategory(parent, subCategoryData, !subCategoryData.isFavorite());
            getCategoriesCallback.onSubCategoriesLoaded(readSubCategories(parent, false));
        });
    }

    @Override
    public void getFavoriteList(GetFavoriteCallback favoriteCallback, int parent) {
        // Only rows of that category whose flag is 1.
        mAppExecutors.diskIO().execute(() -> favoriteCallback.onFavoritesLoaded(readPosts(parent, true)));
    }

    @Override
    public void getFavSubCategoriesList(GetSubCategoriesCallback getSubCategoriesCallback, int categoryID) {
        // Only the parent's rows whose flag is 1, in first-stored order.
        mAppExecutors.diskIO().execute(() -> getSubCategoriesCallback.onSubCategoriesLoaded(readSubCategories(categoryID, true)));
    }

    @Override
    public void getSearchCategoriesList(String query, GetCategoriesCallback getCategoriesCallback) {
    }

    @Override
    public void addAlarm(AlarmData alarmData) {
        // The id column is left out so SQLite assigns it; the AlarmData's own id is not written.
        mAppExecutors.diskIO().execute(() -> {
            ContentValues values = new ContentValues();
            values.put("number", alarmData.getNumber());
            values.put("time", alarmData.getTime());
            getWritableDatabase().insert("alarms", null, values);
        });
    }

    @Override
    public void deleteAlarm(Integer alarmId) {
        // A null id becomes the text "null" and matches no row.
        mAppExecutors.diskIO().execute(() ->
                getWritableDatabase().delete("alarms", "id = ?", new String[]{String.valueOf(alarmId)}));
    }

    @Override
    public void getAlarmList(GetAlarmCallback getAlarmCallback) {
        mAppExecutors.diskIO().execute(() -> {
            List<AlarmData> alarms = new ArrayList<>();
            // Ordering by id lists reminders in the order they were added, since ids only grow.
            try (Cursor c = getReadableDatabase().rawQuery("SELECT id, number, time FROM alarms ORDER BY id", null)) {
                while (c.moveToNext()) {
                    alarms.add(new AlarmData(c.getInt(0), c.getInt(1), c.getString(2)));
                }
            }
            // An empty table answers with an empty list.
            getAlarmCallback.onAlarmsLoaded(alarms);
        });
    }

    @Override
    public void sendToken(String token) {
    }

    /**
     * Marks the stored favorites of a parent on a list that came from the site.
     */
    @Override
    public void fillSubCategories(List<SubCategoryData> mDataSet, int postID, GetSubCategoriesCallback getSubCategoriesCallback) {
        mAppExecutors.diskIO().execute(() -> {
            List<Integer> favorites = new ArrayList<>();
            // Favorites are looked up under postID as a parent id; entries not stored under it
            // stay unmarked.
            for (SubCategoryData subCategory : readSubCategories(postID, true)) {
                favorites.add(subCategory.getId());
            }
            for (SubCategoryData subCategory : mDataSet) {
                // Every object's flag is overwritten with true or false, so a flag set on the
                // object beforehand does not survive.
                subCategory.setFavorite(favorites.contains(subCategory.getId()));
            }
            // Hands back the same list object in the given order, without storing it.
            getSubCategoriesCallback.onSubCategoriesLoaded(mDataSet);
        });
    }
}
