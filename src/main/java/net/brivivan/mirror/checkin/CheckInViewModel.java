/*
 * Forwards button-slot clicks to the callback the fragment set. onButtonClick passes the slot
 * index straight through and throws NullPointerException if no callback has been set yet.
 */
package net.brivivan.mirror.checkin;

public class CheckInViewModel {

    public CheckInViewModel.CheckInViewModelCallbacks checkInViewModelCallbacks = null;

    interface CheckInViewModelCallbacks {
        public void _buttonClicked(int which);
    }

    public CheckInViewModel setOnCheckInViewModelCallbacks(CheckInViewModelCallbacks callbacks) {
        checkInViewModelCallbacks = callbacks;
        return this;
    }

    public void onButtonClick(int which) {
        checkInViewModelCallbacks._buttonClicked(which);
    }
}
