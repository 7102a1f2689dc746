/*
 * Shows one shop message in full from values packed into the fragment arguments, and lets the user
 * call or mail the shop, open an introduction page, open a coupon by swiping it, or delete the
 * message. onCreateView reads the stored templates through the Room DAO on an IO thread, builds
 * the screen in initDisplayParts, and marks the message read through updateMsgStatus when its read
 * flag is "0". Bus events whose DIALOG_TYPE matches a type this fragment passes to
 * AlertDialogFragment are handled by the subscriber set up in onCreate; a positive delete answer
 * runs deleteMsg, which takes the device id from the first stored shop info row, calls the delete
 * API and then removes the local row. Both server flows set MessageListFragment.mNeedUpdateMsgList
 * so the list reloads, and onDestroy disposes every subscription.
 */
package net.brivivan.mirror.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.brivivan.mirror.R;
import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.api.ApiInterface;
import net.brivivan.mirror.api.OkHttpClientHelper;
import net.brivivan.mirror.databinding.FragmentMsgDetailBinding;
import net.brivivan.mirror.entity.DeleteMessageResult;
import net.brivivan.mirror.entity.UpdateMessageResult;
import net.brivivan.mirror.eventbus.RxBusProvider;
import net.brivivan.mirror.model.ShopInfo;
import net.brivivan.mirror.model.Template;
import net.brivivan.mirror.model.TemplateHgMenu;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.DCRoomDatabase;
import net.brivivan.mirror.util.LogUtil;
import net.brivivan.mirror.util.MakeHeaderItems;
import net.brivivan.mirror.util.WrapperShared;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MessageDetailFragment extends GATrackingFragment implements View.OnClickListener
{
    private final String TAG = "MessageDetailFragment";
    /**
     * Set in onAttach and cleared in onDetach; the delayed coupon callbacks and the
     * progress-dialog calls check it for null because they can run after the fragment has been
     * detached.
     */
    private MainActivity mActivity;

    /**
     * Holds only the bus subscription made in onCreate, so it lives from onCreate to onDestroy
     * rather than with the view.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Kept in fields so onDestroy can dispose a delete or read-status request that is still
     * running.
     */
    private DisposableObserver<DeleteMessageResult> mSubsDelMsg;
    private DisposableObserver<UpdateMessageResult> mSubsUpdateMsg;

    private FragmentMsgDetailBinding mBinding;
    private DCRoomDao dcRoomDao;

    /**
     * One argument key for each newInstance parameter; every value travels as a String, flags
     * included.
     */
    private static final String KEY_SHOP_ID = "KEY_SHOP_ID";
    private static final String KEY_SHOP_NAME = "KEY_SHOP_NAME";
    private static final String KEY_SHOP_DOMAIN_NM = "KEY_SHOP_DOMAIN_NM";
    private static final String KEY_SHOP_EMAIL = "KEY_SHOP_EMAIL";
    private static final String KEY_SHOP_PHONENO = "KEY_SHOP_PHONENO";
    private static final String KEY_MSG_ID = "KEY_MSG_ID";
    private static final String KEY_MSG_SUBJECT = "KEY_MSG_SUBJECT";
    private static final String KEY_MSG_BODY = "KEY_MSG_BODY";
    private static final String KEY_IMG_URL = "KEY_IMG_URL";
    private static final String KEY_COUPON_FLG = "KEY_COUPON_FLG";
    private static final String KEY_COUPON_URL = "KEY_COUPON_URL";
    private static final String KEY_YOUTUBE_FLG = "KEY_YOUTUBE_FLG";
    private static final String KEY_YOUTUBE_URL = "KEY_YOUTUBE_URL";
    private static final String KEY_READ_FLG = "KEY_READ_FLG";
    private static final String KEY_SEND_TIME = "KEY_SEND_TIME";
    private static final String KEY_FB_BODY = "KEY_FB_BODY";
    private static final String KEY_FB_URL = "KEY_FB_URL";
    private static final String KEY_FB_IMG = "KEY_FB_IMG";
    private static final String KEY_INTRO_FB = "KEY_INTRO_FB";
    private static final String KEY_TW_BODY = "KEY_TW_BODY";
    private static final String KEY_LINE_BODY = "KEY_LINE_BODY";
    private static final String KEY_ML_SUBJECT = "KEY_ML_SUBJECT";
    private static final String KEY_ML_BODY = "KEY_ML_BODY";

    /**
     * Start empty and are overwritten from the arguments in onCreateView and initDisplayParts;
     * Bundle.getString returns null for a missing key, so they can become null.
     */
    private String mMsgId = "", mShopId = "";
    private String mTelNo = "", mMailAddress = "", mMailSubject = "", mMailBody = "";
    private String mVideoID = "";
    private String mCouponUrl = "";
    private YouTubePlayerView youTubePlayerView;

    /**
     * Loaded only when a coupon URL is present, which is also the only case in which
     * MyGestureDetector is attached and can start it.
     */
    private Animation mRightOut = null;

    // CompositeDisposable for rx Operator
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Packs every value into the arguments Bundle rather than into fields, so the framework can
     * restore them when it recreates the fragment. Flags are strings: onCreateView treats read_flg
     * "0" as unread, and initDisplayParts shows the video only for ytube_flg "1".
     */
    public static MessageDetailFragment newInstance(
        final String shop_id,
        final String shop_name, final String domain_nm,
        final String email, final String phoneno,
        final String message_id, final String subject, final String body,
        final String img_url,
        final String coupon_flg, final String coupon_url,
        final String ytube_flg, final String ytube_url,
        final String read_flg, final String send_time, final String fb_body,
        final String fb_url, final String fb_img, final String intro_fb,
        final String tw_body, final String line_body, final String ml_subject, final String ml_body)
    {
        Bundle args = new Bundle();
        args.putString(KEY_SHOP_ID, shop_id);
        args.putString(KEY_SHOP_NAME, shop_name);
        args.putString(KEY_SHOP_DOMAIN_NM, domain_nm);
        args.putString(KEY_SHOP_EMAIL, email);
        args.putString(KEY_SHOP_PHONENO, phoneno);
        args.putString(KEY_MSG_ID, message_id);
        args.putString(KEY_MSG_SUBJECT, subject);
        args.putString(KEY_MSG_BODY, body);
        args.putString(KEY_IMG_URL, img_url);
        args.putString(KEY_COUPON_FLG, coupon_flg);
        args.putString(KEY_COUPON_URL, coupon_url);
        args.putString(KEY_YOUTUBE_FLG, ytube_flg);
        args.putString(KEY_YOUTUBE_URL, ytube_url);
        args.putString(KEY_READ_FLG, read_flg);
        args.putString(KEY_SEND_TIME, send_time);
        args.putString(KEY_FB_BODY, fb_body);
        args.putString(KEY_FB_URL, fb_url);
        args.putString(KEY_FB_IMG, fb_img);
        args.putString(KEY_INTRO_FB, intro_fb);
        args.putString(KEY_TW_BODY, tw_body);
        args.putString(KEY_LINE_BODY, line_body);
        args.putString(KEY_ML_SUBJECT, ml_subject);
        args.putString(KEY_ML_BODY, ml_body);

        MessageDetailFragment fragment = new MessageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so the state has
     * to come from the arguments set in newInstance.
     */
    public MessageDetailFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate()");

        // Sets the name field inherited from GATrackingFragment.
        name = "MessageDetailFragment";

        mCompositeDisposable = new CompositeDisposable();
        // Events are delivered on the main thread so the handlers can start activities and call
        // deleteMsg directly. Each event is read as a Bundle; an event without DIALOG_TYPE is
        // ignored, and for every dialog type only the "PosBtnClick" button triggers an action.
        mCompositeDisposable.add(RxBusProvider.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o)
                    {
                        LogUtil.d(TAG, "CompositeDisposable call() o : " + o);
                        Bundle bundle = (Bundle) o;
                        String dialog_type = bundle.getString("DIALOG_TYPE");
                        String button_type = bundle.getString("BUTTON_TYPE");
                        if(null == dialog_type)     return;
                        else if(dialog_type.equals("DLG_TYPE_DELETE_MSG"))
                        {
                            if(button_type.equals("PosBtnClick"))
                            {
                                deleteMsg();
                            }
                        }
                        else if(dialog_type.equals("DLG_TYPE_REPLY_MAIL"))
                        {
                            if(button_type.equals("PosBtnClick"))
                            {
                                String subject = getString(R.string.mail_title);
                                String body = getString(R.string.mail_body);
                                Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
                                // The mailto URI combines the shop address with the fixed subject
                                // and body from string resources.
                                intent.setData(Uri.parse("mailto:"+mMailAddress+"?subject="+subject+"&body="+body));
                                // Starting the mail activity can fail, for example when no app
                                // handles mailto; the exception is only printed and the user sees
                                // nothing.
                                try
                                {
                                    startActivity(intent);
                                }
                                catch(Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        else if(dialog_type.equals("DLG_TYPE_CALL_PHONE"))
                        {
                            if(button_type.equals("PosBtnClick"))
                            {
                                if(null != mTelNo)
                                {
                                    // ACTION_VIEW on a tel: URI opens the dialer with the number
                                    // filled in rather than placing the call.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+mTelNo));

                                    try
                                    {
                                        startActivity(intent);
                                    }
                                    catch(ActivityNotFoundException e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LogUtil.d(TAG, "onCreateView()");
        // The DAO is taken again on each view creation; every later query in this fragment goes
        // through it.
        dcRoomDao = DCRoomDatabase.Companion.getDatabase(requireContext()).dcRoomDao();

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_msg_detail, container, false);
        // Hands this fragment to the layout as its msg variable; the public onClick methods that
        // take a View match the shape of data-binding click handlers.
        mBinding.setMsg(this);
        View view = mBinding.getRoot();

        // The arguments must have been set by newInstance; the ids are read here because deleteMsg
        // and updateMsgStatus need them.
        final Bundle newBundle = getArguments();
        mMsgId = newBundle.getString(KEY_MSG_ID);
        mShopId = newBundle.getString(KEY_SHOP_ID);

        // The query runs on an IO thread and its result is observed on the main thread so
        // initDisplayParts can touch views. The read status is updated only after the screen is
        // built, and only when the flag is exactly "0"; any other value leaves the message as it
        // is.
        Disposable getTemplateSingle = dcRoomDao.getAllTemplateSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        templateList -> {
                            initDisplayParts(newBundle, templateList);
                            if(newBundle.getString(KEY_READ_FLG).equals("0"))
                            {
                                updateMsgStatus(newBundle);
                            }
                        },
                        throwable -> LogUtil.e(TAG, "Error loading data from Room" + throwable.getMessage())
                );

        // Tracked so onDestroy can dispose it if the view goes away before the query finishes.
        compositeDisposable.add(getTemplateSingle);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        LogUtil.d(TAG, "onResume()");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        LogUtil.d(TAG, "onPause()");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy()");

        // Each subscription owner is disposed here: the bus subscriber, the two server observers
        // and the Room composite. A disposed CompositeDisposable disposes anything added to it
        // later, so late callbacks cannot leave new queries running.
        if(mCompositeDisposable != null && !mCompositeDisposable.isDisposed())
        {
            mCompositeDisposable.dispose();
        }
        if(mSubsDelMsg != null && !mSubsDelMsg.isDisposed())
        {
            mSubsDelMsg.dispose();
        }

        if(mSubsUpdateMsg != null && !mSubsUpdateMsg.isDisposed())
        {
            mSubsUpdateMsg.dispose();
        }

        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }

        // Unbind the binding
        if(mBinding != null)
        {
            // Unbinding drops the binding's references to the views, but the mBinding field itself
            // stays set.
            mBinding.unbind();
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        LogUtil.d(TAG, "onAttach()");

        // The host is assumed to be MainActivity, whose progress dialog, icon size and fragment
        // manager are used throughout.
        if (context instanceof Activity)
        {
            mActivity = (MainActivity)context;
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        LogUtil.d(TAG, "onDetach()");

        mActivity = null;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        LogUtil.d(TAG, "onStart");
    }

    @Override
    public void onClick(View v)
    {
        LogUtil.d(TAG, "onClick()");
        // Only the header's left button is wired to this listener; it pops the back stack to
        // return to the previous screen.
        if(v == mBinding.header.headerLeftbtn)
        {
            getFragmentManager().popBackStack();
        }
    }

    private void deleteMsg()
    {
        // A Retrofit instance is built for each delete, with the base URL from resources, the
        // helper's HTTP client, Gson conversion and the RxJava2 adapter so the API returns an
        // Observable.
        String end_point = getResources().getString(R.string.BASE_URL);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(end_point)
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClientHelper.create(mActivity))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        ApiInterface api = retrofit.create(ApiInterface.class);

        // Handles the server reply to the delete; errors are only logged, so a failed delete
        // leaves the screen open without any message to the user.
        mSubsDelMsg = new DisposableObserver<DeleteMessageResult>()
        {
            @Override
            public void onComplete()
            {
                LogUtil.d(TAG, "deleteMsg() - onComplete() ");
            }

            @Override
            public void onError(Throwable e)
            {
                LogUtil.d(TAG, "deleteMsg() - onError() msg : " + e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onNext(DeleteMessageResult result)
            {
                try
                {
                    LogUtil.d(TAG, "deleteMsg() - onNext() result : " + result);
                    // A false status ends handling silently and the message stays on screen.
                    if(!result.status)
                        return;
                    LogUtil.d(TAG, "message_id : " + result.data.message_id);

                    // The local row is removed only when the server echoes this message's id. For
                    // example, with mMsgId "42" and a reply id "42" the row is deleted; when the
                    // count is above 0 the list is flagged for reload and the screen pops back. A
                    // count of 0 leaves the screen as it is.
                    if(result.data.message_id.equals(mMsgId))
                    {
                        Disposable singleDisposable = dcRoomDao.deleteMessageByMessageId(mMsgId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        deletedCount -> {
                                            if (deletedCount > 0) {
                                                MessageListFragment.mNeedUpdateMsgList = true;
                                                getFragmentManager().popBackStack();
                                            }
                                        },
                                        throwable -> LogUtil.e(TAG, "Error deleting data from Room :" + throwable.getMessage())
                                );

                        compositeDisposable.add(singleDisposable);
                    }
                }
                catch (Throwable t)
                {
                    // Any exception while handling the reply disposes this observer and routes the
                    // throwable to onError, which logs it.
                    dispose();
                    onError(t);
                }
            }
        };

        // The device id comes from the first shop info row, so at least one row must exist; the
        // API call is subscribed with mSubsDelMsg only after that lookup returns.
        Disposable shopInfoDisposable = dcRoomDao.getAllShopInfoSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        shopInfoList -> {
                            deleteMsgData(api, shopInfoList.get(0)).
                                    subscribe(mSubsDelMsg);
                        },
                        throwable -> LogUtil.e(TAG, "Error loading data from Room" + throwable.getMessage())
                );
        compositeDisposable.add(shopInfoDisposable);
    }

    /**
     * Sends the endpoint path from resources, the device id and mMsgId; the request runs on an IO
     * thread and its result arrives on the main thread.
     */
    private Observable<DeleteMessageResult> deleteMsgData(ApiInterface api, ShopInfo shopInfo)
    {

        String device_id = shopInfo.getDevice_id();
        LogUtil.d(TAG, "deleteMsgData() device_id : " + device_id + ", mMsgId : " + mMsgId);
        return api.deleteMsg(getResources().getString(R.string.API_URL_DELETE_MESSAGE),
                device_id, mMsgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The dialog text is the tel_intro string followed by the number; the positive answer comes
     * back over the bus as DLG_TYPE_CALL_PHONE.
     */
    public void onClickTelBtn(View v)
    {
        LogUtil.d(TAG, "onClickTelBtn() telNo : " + mTelNo);

        AlertDialogFragment.newInstance("",
            mActivity.getResources().getString(R.string.tel_intro)+mTelNo,
                getString(R.string.tel_title),
                getString(R.string.dlg_cancel),
                "DLG_TYPE_CALL_PHONE").
                show(getFragmentManager(), "dialog");
    }

    /**
     * Returns without a dialog when the shop has no address; initDisplayParts also disables the
     * mail button in that case.
     */
    public void onClickMailBtn(View v)
    {
        LogUtil.d(TAG, "onClickMailBtn()");
        if(TextUtils.isEmpty(mMailAddress))
            return;


        AlertDialogFragment.newInstance(
                getString(R.string.mail_dialog_title),
                getString(R.string.mail_dialog_body),
                getString(R.string.dlg_ok),
                getString(R.string.dlg_cancel_2),
                "DLG_TYPE_REPLY_MAIL").show(getFragmentManager(), "dialog");
    }

    public void onClickIntroduceBtn(View v)
    {
        LogUtil.d(TAG, "onClickIntroduceBtn()");

        // Looks up the menu row stored under the key "ID"; its URL is opened once the query
        // returns on the main thread.
        Disposable singleDisposable = dcRoomDao.getTemplateHgMenuSingle("ID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        menu -> viewOnClickIntroduceBtn(menu),
                        throwable -> LogUtil.e(TAG, "Error loading data from Room" + throwable.getMessage())
                );
        compositeDisposable.add(singleDisposable);

    }

    /**
     * The web page is added over android.R.id.content and put on the back stack under its class
     * name, so Back removes it and leaves this screen beneath. The four animations cover enter,
     * exit and both pop directions.
     */
    private void viewOnClickIntroduceBtn(TemplateHgMenu menu)
    {
        WebViewFragment newFragment = WebViewFragment.newInstance(menu.getUrl(), WebViewFragment.MODE_SHOW_HEADER_WITH_CLOSE);
        String tag = newFragment.getClass().toString();

        // Fragment切り替え
        mActivity.getSupportFragmentManager().beginTransaction()
                .addToBackStack(tag)
                .setCustomAnimations(R.anim.bottomin, R.anim.bottomout, R.anim.bottomin, R.anim.bottomout)
                .add(android.R.id.content, newFragment, tag)
                .commit();
    }

    /**
     * The confirmation only shows the dialog; the delete itself runs from the bus subscriber when
     * DLG_TYPE_DELETE_MSG comes back with "PosBtnClick".
     */
    public void onClickDeleteBtn(View v)
    {
        LogUtil.d(TAG, "onClickDeleteBtn()");
        AlertDialogFragment.newInstance("",
                getString(R.string.dlg_msg_delete),
                getString(R.string.dlg_yes),
                getString(R.string.dlg_no),
                "DLG_TYPE_DELETE_MSG").
                show(getFragmentManager(), "dialog");
    }

    /**
     * Needs mActivity attached and at least one template, since templateList.get(0) is read for
     * the introduction flag whatever the list size.
     */
    private void initDisplayParts(Bundle newBundle, List<Template> templateList)
    {
        LogUtil.d(TAG, "initDisplayParts()");

        // Drawable.createFromPath returns null when the file is absent, and setBackground(null)
        // then clears the background.
        final Drawable cd = Drawable.createFromPath(mActivity.getFilesDir() + "/background.png");
        mBinding.getRoot().setBackground(cd);

        // Toolbar
        mBinding.header.toolBar.setVisibility(View.VISIBLE);
        mBinding.header.headerLeftbtn.setVisibility(View.VISIBLE);
        mBinding.header.headerLeftbtn.setOnClickListener(this);

        // The toolbar colours and logo are applied only when exactly one template row exists;
        // otherwise the header keeps its layout defaults.
        if(templateList.size() == 1)
        {
            MakeHeaderItems.setBackground(mActivity, mBinding.header.toolBar, templateList);
            MakeHeaderItems.setLogo(mActivity, mBinding.header.toolbarLogo, mBinding.header.toolbarTitle, templateList);
        }
        // The back icon is read from the app's files directory and scaled to the activity's icon
        // size before it is set on the header button.
        BitmapFactory.Options options_back = new BitmapFactory.Options();
        final Bitmap bmpBack = BitmapFactory.decodeFile(mActivity.getFilesDir() + "/header_back.png", options_back);
        // The back icon is scaled to a square with mActivity.mIconSize pixels on each side. An icon
        // already of that size comes back as the same bitmap, which is then kept.
        Bitmap scaledBack = Bitmap.createScaledBitmap(bmpBack, mActivity.mIconSize, mActivity.mIconSize, true);
        BitmapDrawable resizedBtn = new BitmapDrawable(getResources(), scaledBack);
        if (scaledBack != bmpBack) {
            bmpBack.recycle();
        }
        mBinding.header.headerLeftbtn.setImageDrawable(resizedBtn);

        // The phone and mail buttons follow the same rule: an empty or null value disables the
        // button and its label and shows the plain icon, and a value enables them with the "_on"
        // icon.
        mTelNo = newBundle.getString(KEY_SHOP_PHONENO);
        if(TextUtils.isEmpty(mTelNo))
        {
            mBinding.tel.setEnabled(false);
            mBinding.telText.setEnabled(false);
            mBinding.tel.setImageResource(R.drawable.message_tabber_tell);
        }
        else
        {
            mBinding.tel.setEnabled(true);
            mBinding.telText.setEnabled(true);
            mBinding.tel.setImageResource(R.drawable.message_tabber_tell_on);
        }

        mMailAddress = newBundle.getString(KEY_SHOP_EMAIL);
        mMailSubject = newBundle.getString(KEY_MSG_SUBJECT);
        mMailBody = newBundle.getString(KEY_MSG_BODY);

        if(TextUtils.isEmpty(mMailAddress))
        {
            mBinding.mail.setEnabled(false);
            mBinding.mailText.setEnabled(false);
            mBinding.mail.setImageResource(R.drawable.message_tabber_reply);
        }
        else
        {
            mBinding.mail.setEnabled(true);
            mBinding.mailText.setEnabled(true);
            mBinding.mail.setImageResource(R.drawable.message_tabber_reply_on);
        }

        // Only the value 1 enables the introduction button; any other value disables it.
        if(templateList.get(0).is_introduction() == 1)
        {
            mBinding.introduce.setEnabled(true);
            mBinding.introduceText.setEnabled(true);
            mBinding.introduce.setImageResource(R.drawable.message_tabber_share_on);
        }
        else
        {
            mBinding.introduce.setEnabled(false);
            mBinding.introduceText.setEnabled(false);
            mBinding.introduce.setImageResource(R.drawable.message_tabber_share);
        }

        // Delete is always available, whatever the message contents.
        mBinding.delete.setEnabled(true);
        mBinding.delete.setEnabled(true);
        mBinding.delete.setImageResource(R.drawable.message_tabber_delete_on);

        // Subject, body and send time are shown as stored in the arguments, without formatting.
        String msg_subject = newBundle.getString(KEY_MSG_SUBJECT);
        mBinding.title.setText(msg_subject);
        String msg_body = newBundle.getString(KEY_MSG_BODY);
        mBinding.body.setText(msg_body);
        String msg_date = newBundle.getString(KEY_SEND_TIME);
        mBinding.date.setText(msg_date);


        String msg_youtube_flg = newBundle.getString(KEY_YOUTUBE_FLG);
        mVideoID = newBundle.getString(KEY_YOUTUBE_URL);
        String msg_img_url = newBundle.getString(KEY_IMG_URL);

        // The video wins over the image. With flag "1" and a non-null video value the player is
        // shown even if an image URL is set. With any other flag a non-empty image URL shows the
        // image, and with neither both areas are hidden.
        if((msg_youtube_flg != null) && msg_youtube_flg.equals("1") && (mVideoID != null))
        {
            mBinding.flYoutube.setVisibility(View.VISIBLE);
            mBinding.img.setVisibility(View.GONE);

            ApplicationInfo appInfo = null;
            try
            {
                // The package lookup only gates the player setup; if it fails, the player frame
                // stays visible but no video is cued.
                appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            }
            catch (PackageManager.NameNotFoundException ine)
            {
            }

            if(null != appInfo)
            {
                LogUtil.d(TAG, "initDisplayParts() youTubePlayerView mVideoID = " + mVideoID);

                youTubePlayerView = mBinding.youtubePlayerView;
                // The player follows the view's lifecycle: it pauses on stop and is released when
                // the view is destroyed.
                getViewLifecycleOwner().getLifecycle().addObserver(youTubePlayerView);
                youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener()
                {
                    @Override
                    public void onReady(YouTubePlayer youTubePlayer)
                    {
                        // cueVideo loads the video at second 0 without starting playback, so it
                        // plays only when the user taps it.
                        youTubePlayer.cueVideo(mVideoID, 0);
                    }
                });
            }

        }
        else
        {
            if(!TextUtils.isEmpty(msg_img_url))
            {
                mBinding.flYoutube.setVisibility(View.GONE);
                mBinding.img.setVisibility(View.VISIBLE);
                // The shared ImageLoader fetches the image and sets it on the view.
                ImageLoader.getInstance().displayImage(msg_img_url, mBinding.img);
            }
            else
            {
                mBinding.flYoutube.setVisibility(View.GONE);
                mBinding.img.setVisibility(View.GONE);
            }
        }

        // The coupon appears only with a non-empty URL; its picture always comes from
        // message_coupon.png in the files directory, and the URL is opened by the swipe.
        mCouponUrl = newBundle.getString(KEY_COUPON_URL);
        if(!TextUtils.isEmpty(mCouponUrl))
        {
            mBinding.couponImg.setVisibility(View.VISIBLE);
            String filename = mActivity.getFilesDir() + "/message_coupon.png";
            final Drawable coupon = Drawable.createFromPath(filename);
            mBinding.couponImg.setImageDrawable(coupon);

            // Initialize Gesture Detector
            final GestureDetector gestureDetector = new GestureDetector(mActivity, new MyGestureDetector());
            mRightOut = AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.coupon_rightout);
            // Returning the negated detector result makes the listener claim ACTION_DOWN, which
            // the detector reports as unhandled because SimpleOnGestureListener.onDown returns
            // false. Without that claim the view would not get the later move and up events that a
            // fling needs.
            mBinding.couponImg.setOnTouchListener(new View.OnTouchListener(){
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return !gestureDetector.onTouchEvent(event);
                }
            });
        }
        else
        {
            mBinding.couponImg.setVisibility(View.GONE);
        }

    }

    /**
     * Turns a rightward fling on the coupon image into opening the coupon URL; distances are in
     * pixels and the velocity in pixels per second, as GestureDetector reports them.
     */
    private class MyGestureDetector extends GestureDetector.SimpleOnGestureListener
    {
        private static final int SWIPE_MIN_DISTANCE = 120;
        private static final int SWIPE_MAX_OFF_PATH = 250;
        private static final int SWIPE_THRESHOLD_VELOCITY = 200;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogUtil.d(TAG, " onFling(): e1:"+e1+"; e2:"+e2+"; velocityX:"+velocityX+"; velocityY:"+velocityY);
            // Check movement along the Y-axis. If it exceeds SWIPE_MAX_OFF_PATH,
            // then dismiss the swipe.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                return false;

            // Swipe from left to right.
            // The swipe needs to exceed a certain distance (SWIPE_MIN_DISTANCE) and a certain velocity (SWIPE_THRESHOLD_VELOCITY).
            if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                // Example: from x 100 to x 300 the swipe covers 200, over 120, and with velocityX
                // 800, over 200, it opens the coupon. A leftward swipe gives a negative distance
                // and never triggers, however fast it is. Disabling the view stops its touch
                // listener, so a second fling cannot fire during the animation.
                mBinding.couponImg.setEnabled(false);
                mBinding.couponImg.startAnimation(mRightOut);

                // Created on the UI thread where onFling runs, so the callback runs there 500 ms
                // later, after the slide-out animation; by then the fragment may be detached,
                // hence the null checks.
                final Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mBinding == null || mActivity == null)
                        {
                            return;
                        }
                        mBinding.couponImg.setVisibility(View.GONE);

                        WebViewFragment newFragment = WebViewFragment.newInstance(mCouponUrl, WebViewFragment.MODE_SHOW_HEADER_WITH_CLOSE);
                        String tag = newFragment.getClass().toString();
                        // commitAllowingStateLoss is used because this runs from a delayed
                        // callback that can fire after the activity has saved its state, when
                        // commit would throw.
                        mActivity.getSupportFragmentManager().beginTransaction()
                                .addToBackStack(tag)
                                .setCustomAnimations(R.anim.bottomin, R.anim.bottomout, R.anim.bottomin, R.anim.bottomout)
                                .add(android.R.id.content, newFragment, tag)
                                .commitAllowingStateLoss();

                        // 遅延処理
                        final Handler handler = new Handler();
                        // The coupon is shown again 500 ms later so it is back in place when the
                        // web page is closed; the view is re-enabled at once, below.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(mBinding == null || mActivity == null)   return;
                                mBinding.couponImg.setVisibility(View.VISIBLE);
                            }
                        }, 500);
                        mBinding.couponImg.setEnabled(true);

                    }
                }, 500);
            }
            // Returns the superclass result, so the fling is reported as unhandled even when the
            // coupon was opened.
            return super.onFling(e1, e2, velocityX, velocityY);
        }

    }

    /**
     * Shows a progress dialog first; it is dismissed only in onComplete or onError. Retrofit's
     * observable completes after its single reply, so the early return on a false status still
     * ends with the dialog dismissed.
     */
    private void updateMsgStatus(final Bundle newBundle)
    {
        LogUtil.d(TAG, "updateMsgStatus()");
        if(mActivity != null)
        {
            mActivity.showProgressDialog("", "Loading...", false);
        }

        String end_point = getResources().getString(R.string.BASE_URL);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(end_point)
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClientHelper.create(mActivity))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        ApiInterface api = retrofit.create(ApiInterface.class);

        mSubsUpdateMsg = new DisposableObserver<UpdateMessageResult>()
        {
            @Override
            public void onComplete()
            {
                LogUtil.d(TAG, "updateMsgStatus() - onComplete() " );
                if(mActivity != null)
                {
                    mActivity.dismissProgressDialog();
                }
            }
            @Override
            public void onError(Throwable e)
            {
                LogUtil.d(TAG, "updateMsgStatus() - onError() msg : " + e.getMessage());
                e.printStackTrace();
                if(mActivity != null)
                {
                    mActivity.dismissProgressDialog();
                }
            }
            @Override
            public void onNext(UpdateMessageResult result)
            {
                try
                {
                    LogUtil.d(TAG, "updateMsgStatus() - onNext() result : " + result);
                    if(!result.status)
                        return;

                    // Only a reply that echoes this message's id sets the local read flag to "1";
                    // the list is flagged for reload when at least one row changed. The screen
                    // stays open.
                    if((result.data.update_message_id != null)
                            && result.data.update_message_id.equals(newBundle.getString(KEY_MSG_ID)))
                    {
                        Disposable singleDisposable = dcRoomDao.updateMessageSetReadFlagByMessageId(result.data.update_message_id, "1")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        updatedCount -> {
                                            if (updatedCount > 0) {
                                                MessageListFragment.mNeedUpdateMsgList = true;
                                            }
                                        },
                                        throwable -> LogUtil.e(TAG, "Error updating data from Room" + throwable.getMessage())
                                );

                        compositeDisposable.add(singleDisposable);
                    }
                }
                catch (Throwable t)
                {
                    // Any exception while handling the reply disposes this observer and routes the
                    // throwable to onError, which logs it and dismisses the progress dialog.
                    dispose();
                    onError(t);
                }
            }
        };

        // As in deleteMsg, the first shop info row supplies the device id before the request is
        // subscribed with mSubsUpdateMsg.
        Disposable shopInfoDisposable = dcRoomDao.getAllShopInfoSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        shopInfoList -> {
                            updateMessageData(api, newBundle, shopInfoList.get(0)).
                                    subscribe(mSubsUpdateMsg);
                        },
                        throwable -> LogUtil.e(TAG, "Error loading data from Room" + throwable.getMessage())
                );
        compositeDisposable.add(shopInfoDisposable);
    }

    /**
     * The shop id sent is the one saved under KEY_SELECTED_SHOP_ID, not the shop id from the
     * arguments, and defaults to 0. For example, a stored 7 is sent as "7", along with the device
     * id, the message id and the status "1".
     */
    private Observable<UpdateMessageResult> updateMessageData(ApiInterface api, Bundle newBundle, ShopInfo shopInfo)
    {
        WrapperShared wrapperShared = new WrapperShared(mActivity);
        int shop_id_int = wrapperShared.getInt("KEY_SELECTED_SHOP_ID", 0);
        String shop_id = String.valueOf(shop_id_int);

        String device_id = shopInfo.getDevice_id();
        String message_id = newBundle.getString(KEY_MSG_ID);
        LogUtil.d(TAG, "updateMessageData(), device_id : " + device_id
                + ", shop_id : " + shop_id + ", message_id : " + message_id);
        return api.updateMsgStatus(getResources().getString(R.string.API_URL_UPDATE_MESSAGE_STATUS),
                device_id, shop_id, message_id, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
