package android.support.v4.media;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.database.LauncherDB;

import launcher.LauncherRepository;

/** Deletes one launcher item by id, on the repository's disk executor. */
public final class i_2 implements Runnable {
    public final LauncherRepository repository;
    public final String id;

    public i_2(LauncherRepository repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public void run() {
        LauncherDB.getDatabase(repository.context).launcherDao().deleteItem(id);
    }
}
