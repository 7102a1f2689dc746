package net.brivivan.mirror.fragments;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import net.brivivan.mirror.util.DCRoomDao;

/**
 * Makes the ContentsDownloadViewModel of the initialize (first download) flow with the app's DAO.
 */
public class InitializeViewModelFactory implements ViewModelProvider.Factory {

    private final DCRoomDao mDcRoomDao;

    public InitializeViewModelFactory(DCRoomDao dcRoomDao) {
        mDcRoomDao = dcRoomDao;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ContentsDownloadViewModel.class)) {
            return (T) new ContentsDownloadViewModel(mDcRoomDao);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
