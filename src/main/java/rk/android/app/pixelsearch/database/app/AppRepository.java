/*
 * Wraps the app table's DAO so callers reach the data through one object. Reads run synchronously
 * on the caller's thread and return straight from the DAO. Every write is queued on
 * AppDatabase.databaseWriteExecutor and the method returns before the write lands, so a read made
 * right after insert or remove may not see it yet.
 */
package rk.android.app.pixelsearch.database.app;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

public class AppRepository {
    AppDao dao;

    public AppRepository(Application app) {
        dao = AppDatabase.getInstance(app).dao();
    }

    public AppRepository(Context context) {
        dao = AppDatabase.getInstance(context).dao();
    }

    public LiveData<List<App>> get() {
        return dao.get();
    }

    /**
     * Assumes the package is stored: an empty result makes get(0) throw IndexOutOfBoundsException,
     * while getApp below returns null instead.
     */
    public App getById(String packageName){
        return dao.getById(packageName).get(0);
    }

    public List<App> getAll(){
        return dao.getList();
    }

    public List<App> getListByBlocked(){
        return dao.getListByBlocked();
    }

    public List<App> getUnblockedList(){
        return dao.getUnblockedList();
    }

    public LiveData<List<App>> get(String mode) {
        return dao.get(mode);
    }

    //Data Page
    public List<App> getApps(String mode, int limit){
        // The mode string is passed to the DAO as the name fragment, so mode "cam" lists up to
        // limit apps whose name contains it.
        return dao.getApps(mode,limit);
    }

    public List<App> getUnblockedList(String mode, int limit){
        return dao.getUnblockedList(mode, limit);
    }

    public List<App> get(int count) {
        return dao.get(count);
    }

    public App getApp(String packageName) {
        List<App> apps = dao.getByName(packageName);
        if(!apps.isEmpty()) return apps.get(0);
        else return null;
    }

    public int getCount(){
        return dao.getCount();
    }

    public void insert(App app) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insert(app));
    }

    public void insertAll(List<App> apps) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insertAll(apps));
    }

    public void insertOrIgnore(App app) {
        AppDatabase.databaseWriteExecutor.execute(() -> dao.insertOrIgnore(app));
    }

    public void remove(App app){
        // The DAO matches uid as text, so uid is turned into a string with String.valueOf and
        // matched together with packageName.
        AppDatabase.databaseWriteExecutor.execute(() -> dao.remove(String.valueOf(app.uid), app.packageName));
    }

    /**
     * Deletes every row of this uid (an app removed from the device).
     */
    public void remove(String uid){
        AppDatabase.databaseWriteExecutor.execute(() -> dao.remove(uid));
    }

    public void clear(){
        AppDatabase.databaseWriteExecutor.execute(() -> dao.clear());
    }

}
