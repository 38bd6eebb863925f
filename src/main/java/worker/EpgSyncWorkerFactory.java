package worker;

import androidx.hilt.work.WorkerAssistedFactory;

import com.sydavel.app.workers.EpgSyncWorker;

/** Assisted factory: builds an EpgSyncWorker from its Context and WorkerParameters. */
public interface EpgSyncWorkerFactory extends WorkerAssistedFactory<EpgSyncWorker> {
}
