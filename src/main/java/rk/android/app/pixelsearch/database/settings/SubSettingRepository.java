package rk.android.app.pixelsearch.database.settings;

import android.app.Application;

import java.util.List;

/**
 * Reads run on the caller's thread. insert is queued on the write executor, so a read straight
 * after it may not see the row yet.
 */
public class SubSettingRepository {

    SubSettingDao dao;

    public SubSettingRepository(Application application) {
        SubSettingDatabase database = SubSettingDatabase.getInstance(application);
        dao = database.dao();
    }

    public List<SubSetting> get(String query) {
        return dao.get(query);
    }

    public void insert(SubSetting subSetting) {
        SubSettingDatabase.databaseWriteExecutor.execute(() -> dao.insert(subSetting));
    }

}
