/*
 * Feedback form with content and contact fields and up to nine picked images; submit is enabled
 * only while both fields are non-empty after trimming. On submit, each image is uploaded on its
 * own as a multipart form. Each successful upload adds its URL to uploadedUrls, and when that
 * count reaches uploadedCount, submitReport posts the text with the comma-joined URLs. With no
 * images, the form is posted directly. uploadedUrls, uploadedCount and uploadSuccess are shared by
 * the submit click and the upload callbacks and are reset at each submit. Success closes the
 * screen, and an upload failure hides the loader and shows a toast.
 */
package com.callevex.skit.short_play;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.ResultModel;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.ToastUtil;
import com.callevex.skit.bean.FileModel;
import com.callevex.skit.widget.FullyGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.BaseObserver;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.adapter.MediaPickerAdapter;

import viewbinding.ReportBinding;

import com.trello.rxlifecycle2.android.ActivityEvent;

import engine.CompressEngineImpl;
import engine.ImageEngineProvider;

public class ReportActivity extends BaseActivity<ReportBinding> {
    /**
     * Used both as the picker's selection limit and as the adapter's max count.
     */
    public final int maxImageCount = 9;
    /**
     * List handed to MediaPickerAdapter when it is built in initView.
     */
    public final List selectedImages = new ArrayList<>();
    public MediaPickerAdapter imageAdapter;
    /**
     * Holds URLs in the order the uploads finish, which may differ from the selection order.
     */
    public List uploadedUrls = new ArrayList<>();

    /**
     * Counts images handed to uploadFile on one submit. The form is sent when as many uploads have
     * returned their URL.
     */
    public int uploadedCount = 0;

    /**
     * Cleared by any failed upload callback and reset to true at each submit; the submit loop
     * stops starting uploads once it is false.
     */
    public boolean uploadSuccess = true;

    @Override
    public ReportBinding createBinding(LayoutInflater inflater) {
        return ReportBinding.inflate(inflater);
    }

    /**
     * Rechecks the submit button on every text change.
     */
    public final void watchTextChanges(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    public final void bindListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageAdapter.setListener(new MediaPickerAdapter.OnMediaActionListener() {
            @Override
            public void onAddClick() {
                // The gallery opens with the current selection preloaded, and its result replaces
                // the whole list.
                PictureSelector.create(ReportActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(ImageEngineProvider.get())
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .setCompressEngine(new CompressEngineImpl())
                        .setMaxSelectNum(maxImageCount)
                        .setSelectedData(imageAdapter.getData())
                        .setLanguage(0)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // The removal count includes one extra row when the new selection
                                // reaches the max count; for example, with 3 old images and a
                                // result of 9, four rows are removed and nine inserted.
                                boolean isMaxSize = result.size() == imageAdapter.getMaxCount();
                                int oldSize = imageAdapter.getData().size();
                                imageAdapter.notifyItemRangeRemoved(0, isMaxSize ? oldSize + 1 : oldSize);
                                imageAdapter.getData().clear();
                                imageAdapter.getData().addAll(result);
                                imageAdapter.notifyItemRangeInserted(0, result.size());
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void onItemClick(View v, int position) {

                // Opens a full-screen preview of the current selection, starting at the tapped
                // image.
                PictureSelector.create(ReportActivity.this)
                        .openPreview()
                        .setImageEngine(ImageEngineProvider.get())
                        .setSelectorUIStyle(new PictureSelectorStyle())
                        .setLanguage(0)
                        .isPreviewFullScreenMode(true)
                        .startActivityPreview(position, false, imageAdapter.getData());
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLoading();
                // Clears the state left by an earlier submit before new uploads start.
                uploadedUrls.clear();
                uploadedCount = 0;
                uploadSuccess = true;
                if (!CommonUtils.isEmpty(imageAdapter.getData())) {
                    // Null or pathless entries are skipped and not counted.
                    for (LocalMedia media : (ArrayList<LocalMedia>) imageAdapter.getData()) {
                        if (uploadSuccess) {
                            if (media != null && !TextUtils.isEmpty(media.getRealPath())) {
                                uploadedCount++;
                                uploadFile(media.getRealPath(), new File(media.getRealPath()));
                            }
                        } else {
                            hideLoading();
                            ToastUtil.show(ReportActivity.this, "图片上传失败");
                            return;
                        }
                    }
                } else {
                    // With no images, nothing is uploaded and the form is posted at once.
                    submitReport();
                }
            }
        });
    }

    /**
     * Both fields are trimmed first, so a field holding only spaces keeps the button disabled.
     */
    public final void updateSubmitEnabled() {
        String content = binding.contentInput.getText().toString().trim();
        String contact = binding.contactInput.getText().toString().trim();
        boolean enabled = !(TextUtils.isEmpty(content) || TextUtils.isEmpty(contact));
        binding.submitButton.setEnabled(enabled);
    }

    public final void submitReport() {
        Map<String, Object> params = new HashMap<>();
        // The text is posted untrimmed, even though it is trimmed for the enabled check.
        params.put("content", binding.contentInput.getText().toString());
        params.put("contact", binding.contactInput.getText().toString());
        // imageUrl is left out completely when no image was uploaded.
        if (!CommonUtils.isEmpty(uploadedUrls)) {
            params.put("imageUrl", CommonUtils.join(uploadedUrls, ","));
        }
        ApiService.createUserService().submitFeedback(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(true))
                .subscribe(new BaseObserver(ReportActivity.this) {
                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                        ReportActivity.this.hideLoading();
                    }

                    @Override
                    public void onNext(Object obj) {
                        // On success the loader is hidden and the screen closes.
                        ReportActivity.this.hideLoading();
                        finish();
                    }
                });
    }

    public final void uploadFile(String filePath, File file) {
        // The map of extra headers or fields stays empty; only the single "file" part carries
        // data.
        HashMap<String, RequestBody> map = new HashMap<>();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        builder.addFormDataPart("file", file.getName(), requestFile);
        // Only the parts of the built body are passed to fileUpload, not the body itself.
        List<MultipartBody.Part> parts = builder.build().parts();
        // No loading transformer is applied here, so the loader shown by the submit click stays up
        // until an upload fails or the form is sent.
        ApiService.createUserService().fileUpload(map, parts)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .subscribe(new BaseObserver(ReportActivity.this) {
                    @Override
                    public void onNext(Object obj) {
                        ResultModel resultModel = (ResultModel) obj;
                        // Only the code ResultModel.SUCCESS is treated as success. Any other code clears
                        // uploadSuccess and, like a failed request, ends the submit with a toast.
                        if (ResultModel.SUCCESS.equals(resultModel.code)) {
                            Gson gson = new Gson();
                            // The data field is serialized and parsed again with Gson to read it
                            // as a FileModel.
                            FileModel fileModel = gson.fromJson(gson.toJson(resultModel.data), FileModel.class);
                            uploadedUrls.add(fileModel.getUrl());
                            // Uploads can finish in any order. The form is sent from whichever
                            // callback brings the last URL.
                            if (uploadedUrls.size() == uploadedCount) {
                                submitReport();
                            }
                        } else {
                            uploadSuccess = false;
                            ReportActivity.this.hideLoading();
                            ToastUtil.show(ReportActivity.this, "图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                        uploadSuccess = false;
                        ReportActivity.this.hideLoading();
                        ToastUtil.show(ReportActivity.this, "图片上传失败");
                    }
                });
    }

    @Override
    public void initView() {
        // Pull-to-refresh and load more are both off.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        FullyGridLayoutManager mManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        binding.imageRecycler.setLayoutManager(mManager);
        androidx.recyclerview.widget.RecyclerView.ItemAnimator itemAnimator = binding.imageRecycler.getItemAnimator();
        // Turning off change animations stops rows from cross-fading when the adapter reports item
        // changes.
        if (itemAnimator != null)
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        // The adapter must exist before bindListeners, which sets the listener on it.
        imageAdapter = new MediaPickerAdapter(this, selectedImages);
        imageAdapter.setMaxCount(maxImageCount);
        binding.imageRecycler.setAdapter(imageAdapter);
        bindListeners();
        watchTextChanges(binding.contentInput);
        watchTextChanges(binding.contactInput);
    }
}
