/*
 * Shows a pop-up with a title, subject text and an optional image, all passed through newInstance
 * into the arguments Bundle. onCreateView inflates the data-binding layout, sets this fragment as
 * the layout's variable, and then fills the views from the arguments. Closing pops the fragment
 * back stack, so removing the pop-up relies on it having been added as a back-stack entry.
 */
package net.brivivan.mirror.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.brivivan.mirror.R;
import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.databinding.FragmentPopupAdsBinding;
import net.brivivan.mirror.util.LogUtil;

public class PopUpAdsFragment extends GATrackingFragment {

	private static final String TAG = "PopUpAdsFragment";
	private static final String TITLE_KEY = "title";
	private static final String SUBJECT_KEY = "subject";
	private static final String IMAGE_URL_KEY = "image_url";

	private FragmentPopupAdsBinding mBinding;
	/**
	 * Set only when the attached context is an Activity and cleared again in onDetach. The cast
	 * throws ClassCastException if that activity is not a MainActivity.
	 */
	private MainActivity mActivity = null;

	public static PopUpAdsFragment newInstance( final String title, final String subject, final String imageUrl ) {

		final Bundle args = new Bundle();
		args.putString( TITLE_KEY, title );
		args.putString( SUBJECT_KEY, subject );
		args.putString( IMAGE_URL_KEY, imageUrl );

		final PopUpAdsFragment popupFragment = new PopUpAdsFragment();
		popupFragment.setArguments( args );
		return popupFragment;
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		LogUtil.d( TAG, "onCreateView()" );
		mBinding = DataBindingUtil.inflate(
				inflater, R.layout.fragment_popup_ads, container, false);
		// Sets this fragment as the layout's popupAds variable, which lets layout expressions
		// reach its public methods such as onClickTopCloseBtn.
		mBinding.setPopupAds( this );

		View view = mBinding.getRoot();

		// Has to run after inflation because initParts writes straight into mBinding. The
		// arguments must be non-null, which newInstance guarantees.
		initParts( getArguments() );

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		LogUtil.d( TAG, "onResume()" );
	}

	@Override
	public void onAttach( Context context ) {
		super.onAttach( context );

		LogUtil.d( TAG, "onAttach()" );

		if ( context instanceof Activity ) {
			mActivity = ( MainActivity ) context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();

		LogUtil.d( TAG, "onDetach()" );
		mActivity = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		LogUtil.d( TAG, "onDestroy()" );
	}

	private void initParts( Bundle args ) {
		LogUtil.d( TAG, "initParts()" );

		// Null or missing values fall back to empty strings. So a null imageUrl passed to
		// newInstance ends up in the no-image branch below.
		final String title = args.getString( TITLE_KEY, "" );
		final String subject = args.getString( SUBJECT_KEY, "" );
		final String imageUrl = args.getString( IMAGE_URL_KEY, "" );

		mBinding.popupTitle.setText( title );
		mBinding.popupSubject.setText( subject );
		// With a URL present, the image view is shown and loaded asynchronously through the shared
		// ImageLoader singleton.
		if ( !TextUtils.isEmpty( imageUrl ) ) {
			mBinding.popupImage.setVisibility( View.VISIBLE );
			ImageLoader.getInstance().displayImage( imageUrl, mBinding.popupImage );
		} else {
			// Without an image, the view is removed from the layout. llPopup then gets new params,
			// MATCH_PARENT wide and WRAP_CONTENT tall, which replace any params it had from XML so
			// the box shrinks to its text.
			mBinding.popupImage.setVisibility( View.GONE );
			mBinding.llPopup.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT ) );
		}
	}

	public void onClickTopCloseBtn( View v ) {
		LogUtil.d( TAG, "onClickTopCloseBtn()" );
        // Pops the top back-stack entry, which removes this pop-up only if its transaction was the
        // last one pushed.
        getFragmentManager().popBackStack();
	}
}
