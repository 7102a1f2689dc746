package net.brivivan.mirror.fragments;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomDatabase;

import net.brivivan.mirror.util.DCRoomDao;

/**
 * Makes the ContentsDownloadViewModel of the initialize (first download) flow with the app's DAO
 * and its database (for the template tables' transaction).
 */
public class InitializeViewModelFactory implements ViewModelProvider.Factory {

    private final DCRoomDao mDcRoomDao;
    private final RoomDatabase mDatabase;

    public InitializeViewModelFactory(DCRoomDao dcRoomDao, RoomDatabase database) {
        mDcRoomDao = dcRoomDao;
        mDatabase = database;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ContentsDownloadViewModel.class)) {
            return (T) new ContentsDownloadViewModel(mDcRoomDao, mDatabase);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
