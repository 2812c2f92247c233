/*
 * Binds a list of theme items to preview images loaded from the server base URL plus each item's
 * image path, and gives each preview a click listener that holds its position. downloadAndApply
 * turns a chosen item into a local file under the DIYBackground folder. When the file is missing,
 * it shows the shared spinner dialog and queues a download whose completion calls downloadAndApply
 * again. When the file is present, it saves the path in preferences, hands the decoded bitmap to
 * the hosting CustomThemeActivity and dismisses the dialog. A failed download ends with the error
 * listener dismissing the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarivel.malayalamtypingkeyboard.R;
import com.drarivel.malayalamtypingkeyboard.activity.CustomThemeActivity;
import com.drarivel.malayalamtypingkeyboard.mApp;

import java.io.File;
import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter {

    /**
     * Overwritten by the constructor argument; the list is shared by reference, not copied.
     */
    public ArrayList<ThemeItem> items = new ArrayList<>();
    public Context context;
    public AppPreferences helper;
    /**
     * Created once per adapter and reused by every download; dismissProgress closes it on success
     * and, through DownloadErrorListener, on failure.
     */
    public ProgressDialog progressDialog;
    /**
     * Absolute path of the file picked by the latest downloadAndApply call; the apply branch reads
     * it.
     */
    public String localPath;


    public BackgroundAdapter(ArrayList<ThemeItem> items, Context context) {
        this.items = items;
        this.context = context;
        this.helper = new AppPreferences(context);
        progressDialog = new ProgressDialog(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.backimage_data, viewGroup, false);
        return new BackgroundViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        BackgroundViewHolder holder = (BackgroundViewHolder) viewHolder;
        Log.w("msg", "link-----" + AppPreferences.baseUrl + items.get(position).imagePath);
        ImageLoader.with(context).load(AppPreferences.baseUrl + items.get(position).imagePath).into(holder.previewImage);
        // The listener receives this adapter and the bound position.
        holder.previewImage.setOnClickListener(new BackgroundClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView previewImage;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(R.id.img_wallpaper_preview);
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }



    /**
     * Applies the item at position in themes as the background, downloading it first when the
     * file is absent; position must be a valid index.
     */
    public void downloadAndApply(ArrayList<ThemeItem> themes, final int position) {


        Log.w("msg", "false Diy finalModel1 -----------------" + themes.get(position).imagePath);
        AppPreferences.prepare();
        // Extension including the dot, taken after the last dot, e.g. "bg/blue.png" gives ".png";
        // a path with no dot makes substring(-1) throw.
        String end = themes.get(position).imagePath.substring(themes.get(position).imagePath.lastIndexOf("."));
        // The leading slash lets the name be appended to a folder path, e.g. fileName "blue" gives
        // "/blue.png".
        String _fname = "/" + themes.get(position).fileName + end;
        Log.w("msg", "_fname----------------" + _fname);
        File file_download = new File(mApp.storagePath + "DIYBackground" + _fname);
        localPath = file_download.getAbsolutePath();
        Log.w("msg", "bg_imagefile--------------" + localPath);
        Log.w("msg", "false file_download1----------------" + file_download.getAbsolutePath());
        if (!file_download.exists()) {
            if (progressDialog != null) {
                progressDialog.setTitle("Downloading Background");
                progressDialog.setMessage("Loading...");
                // The spinner style shows no byte progress; outside touches cannot close it,
                // so it stays until dismissProgress.
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
            // Same URL as the preview shown in onBindViewHolder.
            String downloadUrl = AppPreferences.baseUrl + themes.get(position).imagePath;

            String dirPath = mApp.storagePath + "/DIYBackground";
            DownloadRequest.Builder builder = new DownloadRequest.Builder<>(downloadUrl, dirPath, _fname);
            builder.tag = "downloadTest";
            builder.priority = Priority.IMMEDIATE;
            DownloadRequest downloadRequest = new DownloadRequest<>(builder);
            downloadRequest.progressListener = new ProgressListener() {
                @Override
                public void onProgress(long downloadedBytes, long totalBytes) {

                }
            };
            // On failure only the dialog is dismissed; nothing is retried.
            downloadRequest.errorListener = new DownloadErrorListener(BackgroundAdapter.this, _fname, position);
            // Once written, the file is found and applied.
            downloadRequest.completeListener = new Runnable() {
                @Override
                public void run() {
                    downloadAndApply(themes, position);
                }
            };

            DownloadManager.getInstance().enqueue(downloadRequest);
        } else {
            // Any exception is swallowed, including the cast failing when context is not a
            // CustomThemeActivity, and a throw before dismissProgress leaves the dialog showing.
            try {
                // The path is stored before decoding, so it stays saved even if applying the
                // bitmap then throws.
                helper.editor.putString("SelectBackgroundImage", localPath).apply();
                ((CustomThemeActivity) context).applyBitmap(BitmapFactory.decodeFile(localPath));
                dismissProgress();
                // Rebinds every preview after a background is applied.
                notifyDataSetChanged();
            } catch (Exception e) {

            }

        }

    }


}
