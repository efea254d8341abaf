/*
 * Shows a one-row, horizontally scrolling, draggable grid of image tiles for an item listing, with
 * an add button as the grid header. It keeps the chosen media in mediaList and the server ids to
 * delete in removedIds. A tap goes through ClickHandler, which loads the in-app purchase store,
 * works out the photo credits left, and then either starts a purchase flow or asks the
 * PickerCallback to open a picker. The picked file comes back through onImageFileSelected or
 * addImageFromPath, which decode a preview, add or replace an entry and refresh its tile, with
 * entry 0 mirrored into the avatar_bg image. getMediaParams finally flattens removals, kept media
 * positions and one add marker into form parameters, while selectedIndex carries the target slot
 * from the tap to the result.
 */
package com.peldarex.android.ui.customviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexIAPStore;
import com.peldarex.android.entity.PeldarexMediaForUpload;
import com.peldarex.android.iap.GroupType;
import com.peldarex.android.core.common.entity.iap.IAPStore;
import com.peldarex.android.iap.IapCallback;
import com.peldarex.android.iap.IapFlow;
import com.peldarex.android.iap.IapManager;
import com.peldarex.android.iap.entity.IapResult;
import com.peldarex.android.imaging.BitmapDecoder;
import com.peldarex.android.ui.errors.ErrorDialogs;
import com.peldarex.android.ui.photopicker.camera.callbacks.ProcessingCallback;
import com.peldarex.android.ui.photopicker.camera.tasks.ImageProcessingTask;
import com.peldarex.android.ui.photopicker.util.ShpCameraInvokerInfo;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The only constructor is private and takes extra arguments, so instances come from createForEdit
 * or createForSell; the annotation silences the lint rule that asks for the standard view
 * constructors.
 */
@SuppressLint("ViewConstructor")
public class MultipleImagesPickerView extends LinearLayout
{
    /**
     * Replaced by every initGrid call, so reset leaves any reference taken earlier pointing at a
     * detached grid.
     */
    public DraggableGridLayout gridLayout;
    public View addImageButton;
    private TextView addImageButtonText;
    /**
     * Display order of the tiles; drag swaps keep it in step, and entry 0 supplies the avatar
     * preview.
     */
    public ArrayList<PeldarexMediaForUpload> mediaList;
    /**
     * Server ids of media that were removed or replaced, emitted first as "rem" actions by
     * getMediaParams; reset does not clear it.
     */
    public ArrayList<String> removedIds;
    /**
     * -1 means the next picked image is appended; any other value is the mediaList position to
     * replace. It is set by ClickHandler and put back to -1 by updateImageView.
     */
    public int selectedIndex = -1;
    /**
     * Set only by setInitialised, which createForSell calls during creation.
     */
    public boolean initialised = false;
    /**
     * Edge length in pixels of every square tile and of the add button, also used as the decode
     * size for previews.
     */
    public int itemSize;
    private LayoutInflater inflater;
    /**
     * Image allowance used in the credit arithmetic, where it never counts as less than
     * getMaxFreeImages; it starts at the free limit (floored at 0) and setImagesCount can change
     * it.
     */
    public int imagesCount;
    private int addImagePadding;
    private int addImageMarginTop;
    private int addImageMarginBottom;
    private LinearLayout container;
    private HorizontalScrollView scrollView;
    private ClickHandler clickListener = new ClickHandler();
    private PickerCallback callback;
    /**
     * Either "edit" or "sell" from the factories, handed to IapFlow.start when a purchase is
     * needed.
     */
    public String mode;
    /**
     * 22222 for edit and 22221 for sell, passed to the purchase flow and copied into the invoker
     * info.
     */
    int iapRequestCode;
    /**
     * Bound to the looper of the thread that builds the view; it runs the delayed add-button text
     * refresh.
     */
    private Handler handler = new Handler();
    Logger.ClassLogger log = Logger.forClass(MultipleImagesPickerView.class);
    /**
     * The pending delayed refresh; each addMediaView cancels and replaces it, so a burst of adds
     * leads to one refresh.
     */
    private Runnable refreshRunnable;
    private static int sCounter = 0;

    private MultipleImagesPickerView(final PickerCallback callback, final Context context, final String mode, final int iapRequestCode)
    {
        super(context);

        this.callback = callback;
        // Worked example: a screen width of 1080 gives (1080 - 36) * 0.28 = 292.32, truncated to a
        // 292 px tile.
        this.itemSize = (int) ((PeldarexApplication.screenWidth - 36) * 0.28);
        // Math.max keeps a negative configured free limit from making the starting allowance
        // negative.
        this.imagesCount = Math.max(0, getMaxFreeImages());
        this.mode = mode;
        this.setIAPRequestCode(iapRequestCode);


        mediaList = new ArrayList<>();
        removedIds = new ArrayList<>();
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resources resources = getResources();
        this.addImagePadding = (int) resources.getDimension(R.dimen.multiple_images_picker_add_image_padding);
        this.addImageMarginTop = (int) resources.getDimension(R.dimen.multiple_images_picker_add_image_margin_top);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            addImageMarginTop += AppUtils.getStatusBarHeight();
        this.addImageMarginBottom = (int) resources.getDimension(R.dimen.multiple_images_picker_add_image_margin_bottom);

        // Because a root is given, inflate attaches the layout to this view and returns that root,
        // so container is the picker itself and its lookups search the whole inflated layout.
        container = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.multiple_images_picker_grid, this);
        scrollView = (HorizontalScrollView) container.findViewById(R.id.multiple_grid_images_horizontal_scrollview);

        // Runs last because initGrid needs scrollView, inflater, itemSize and the padding values
        // set above.
        initGrid();
    }

    /**
     * Scans for any entry still flagged as processing; only addImageFromPath sets that flag, and
     * it clears when its processing task reports back. An empty list gives true.
     */
    public final boolean allMediaReady()
    {
        for (PeldarexMediaForUpload media : this.mediaList)
            if (media.isProcessing())
                return false;

        return true;
    }

    /**
     * Unlike createForSell, this does not call setInitialised, so there is no automatic scroll to
     * the end.
     */
    public static MultipleImagesPickerView createForEdit(final PickerCallback callback, final Context context)
    {
        return new MultipleImagesPickerView(callback, context, "edit", 22222);
    }

    /**
     * Marks the view initialised straight away, which also schedules a scroll to the right end.
     */
    public static MultipleImagesPickerView createForSell(final PickerCallback callback, final Context context)
    {
        MultipleImagesPickerView multipleImagesPickerView = new MultipleImagesPickerView(callback, context, "sell", 22221);
        multipleImagesPickerView.setInitialised();

        return multipleImagesPickerView;
    }

    /**
     * Background container inside the add button header; ClickHandler swaps its drawable when the
     * add button is tapped.
     */
    public ViewGroup getAddImageBackground() {
        return (RelativeLayout) gridLayout.header.findViewById(R.id.add_image_bgd);
    }

    /**
     * Throws away the old grid and builds a new one sized for getMaxImages. The store lookup below
     * runs asynchronously and can shrink the columns after the rest of this method has run.
     * Example: with in-app purchases enabled and the config at 10, the grid starts with 10
     * columns, then drops to 3 if the store has no MORE_PHOTOS product group.
     */
    private void initGrid() {
        scrollView.removeAllViews();
        gridLayout = (DraggableGridLayout) inflater.inflate(R.layout.sell_picker, scrollView, false);

        scrollView.addView(gridLayout);

        gridLayout.setPadding(addImagePadding, addImageMarginTop, addImagePadding, addImageMarginBottom);
        gridLayout.setRows(1);
        gridLayout.setColumns(getMaxImages());

        final MultipleImagesPickerView picker = this;

        IapManager.getInstance(getContext()).loadStore(new IapCallback<IAPStore>() {
            @Override
            public void onResult(IapResult<IAPStore> iapResult) {
                // A missing store result or group lookup failure throws here and is only logged,
                // leaving the wider column count in place.
                try {
                    if (iapResult.data.store.getProductGroup(GroupType.MORE_PHOTOS.toString()) == null) {
                        picker.gridLayout.setColumns(getMaxFreeImages());
                    }
                } catch (Exception e) {
                    picker.log.logException(e);
                }
            }
        });

        gridLayout.setItemSize(itemSize);
        addImageButton = gridLayout.findViewById(R.id.add_image_button);
        addImageButtonText = (TextView) gridLayout.findViewById(R.id.add_image_button_text);
        addImageButton.getLayoutParams().height = itemSize;
        addImageButton.getLayoutParams().width = itemSize;
        // The add button is a child of the inflated grid and becomes its header; header taps
        // arrive through onHeaderClicked.
        gridLayout.setHeader(addImageButton);

        // Returning false leaves scrolling to the scroll view. Each touch lets it intercept again,
        // undoing the block that the drag callbacks set.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                picker.scrollView.requestDisallowInterceptTouchEvent(false);
                return false; }});

        gridLayout.setOnItemClickedListener(new DraggableGridLayout.OnItemClickedListener() {
            @Override
            public void onHeaderClicked() {
                clickListener.onClick(addImageButton);
            }

            // Locked or unremovable entries ignore taps, so they can't be replaced through the
            // picker; position indexes mediaList directly.
            @Override
            public void onItemClicked(View item, int position) {
                if(!mediaList.get(position).isLocked() && mediaList.get(position).isRemovable())
                    clickListener.onClick(item);
            }

        });

        // While a tile is dragged, the scroll view is stopped from intercepting, so the drag
        // gesture is not turned into a horizontal scroll.
        gridLayout.setDragListener(new DraggableGridLayout.DragListener() {
            @Override
            public void onDragMoved() {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onDragStarted() {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }

            // Mirrors the grid's swap in mediaList and then reloads the avatar from the new entry
            // 0. An out-of-range position throws and is caught, and only a generic message is
            // logged.
            @Override
            public void onItemsSwapped(int startPosition, int endPosition) {
                try {
                    PeldarexMediaForUpload startMedia;
                    PeldarexMediaForUpload endMedia;
                    PeldarexMediaForUpload avatarMedia;
                    StringBuilder sb = new StringBuilder();
                    sb.append("swaping pos1: ").append(startPosition).append(" with pos2: ").append(endPosition);
                    Logger.debug(sb.toString());
                    startMedia = mediaList.get(startPosition);
                    endMedia = mediaList.get(endPosition);
                    mediaList.set(startPosition, endMedia);
                    mediaList.set(endPosition, startMedia);
                    avatarMedia = mediaList.get(0);
                    if(avatarMedia != null) {
                        ImageView imageView = (ImageView) container.findViewById(R.id.avatar_bg);
                        imageView.setImageBitmap(avatarMedia.getBitmapForPreview());
                    }
                } catch (Exception e) {
                    Logger.error("failed swapping: ");
                }
            }
        });
    }

    /**
     * Handles a picked file for the slot named by selectedIndex. With -1, a new entry is appended
     * only if its preview decodes; on failure both a toast and an error dialog appear. Otherwise
     * the existing entry is reused: its server id (if not null or empty) is queued for deletion,
     * and it is reset to a new, not-uploaded entry with no id, so getMediaParams treats it as an
     * add.
     */
    public final void onImageFileSelected(File file)
    {
        if (selectedIndex == -1)
        {
            final PeldarexMediaForUpload image = new PeldarexMediaForUpload();
            image.setFileToUpload(file);
            image.setBitmapForPreview(BitmapDecoder.decode(file, itemSize, itemSize));
            image.setNew(true);

            if (image.getBitmapForPreview() != null)
            {
                mediaList.add(image);
                this.addMediaView(image);
            }
            else
            {
                Toast.makeText(getContext(), "failed saving image ", Toast.LENGTH_LONG).show();
                ErrorDialogs.show((Activity) getContext(), getResources().getString(R.string.Something_went_wrong_media_selection_error));
            }
        }
        else
        {
            PeldarexMediaForUpload selectedPictureEntity = mediaList.get(selectedIndex);

            PeldarexMediaForUpload oldMediaEntity = mediaList.get(selectedIndex);

            if (oldMediaEntity.getId() != null && !oldMediaEntity.getId().equalsIgnoreCase(""))
                removedIds.add(oldMediaEntity.getId());

            selectedPictureEntity.setId(null);
            selectedPictureEntity.setFileToUpload(file);
            selectedPictureEntity.setBitmapForPreview(BitmapDecoder.decode(file, itemSize, itemSize));
            selectedPictureEntity.setNew(true);
            selectedPictureEntity.setUploaded(false);

            // updateImageView also resets selectedIndex, and it runs only when the preview
            // decoded.
            if (selectedPictureEntity.getBitmapForPreview() != null)
                updateImageView(selectedPictureEntity, false);
            else
                ErrorDialogs.show((Activity) getContext(), getResources().getString(R.string.Something_went_wrong_media_selection_error));
        }
    }


    /**
     * Like onImageFileSelected, but the slot comes from the index argument and a fresh entry is
     * always built. It is flagged as processing until ImageProcessingTask, given the maximum width
     * and height, calls back. With index -1 it is appended if its preview decodes; otherwise it
     * replaces the entry at index, and the old entry's server id is queued for removal.
     */
    public final void addImageFromPath(final String imagePath, final int index, final int maxImageWidth, final int maxImageHeight)
    {
        final PeldarexMediaForUpload tempMedia = new PeldarexMediaForUpload();
        tempMedia.setFileToUpload(new File(imagePath));
        tempMedia.setBitmapForPreview(BitmapDecoder.decode(new File(imagePath), itemSize, itemSize));
        tempMedia.setNew(true);
        tempMedia.setProcessing(true);

        if (index == -1) {
            if (tempMedia.getBitmapForPreview() != null)
            {
                mediaList.add(tempMedia);
                addMediaView(tempMedia);
            }
            else
                ErrorDialogs.show((Activity) getContext(), getResources().getString(R.string.Something_went_wrong_media_selection_error));
        }
        else
        {
            PeldarexMediaForUpload oldMedia = mediaList.get(index);
            if (oldMedia != null && oldMedia.getId() != null && !oldMedia.getId().equalsIgnoreCase(""))
                removedIds.add(oldMedia.getId());
            mediaList.set(index, tempMedia);
            // Replacing position 0 also refreshes the avatar image.
            updateImageView(tempMedia, index == 0);
        }

        new ImageProcessingTask(imagePath, maxImageWidth, maxImageHeight, new ProcessingCallback(){
            @Override
            public void onProcessed() {
                // Clearing the flag is what allMediaReady waits for.
                tempMedia.setProcessing(false);
            }

        }).execute(new Void[0]);
    }

    /**
     * Finds the tile by the entry's mediaList position and shows its preview. It also updates the
     * avatar when the pending selection was slot 0 or the caller asks for it. Resetting
     * selectedIndex ends the pending replacement, so the next pick appends again.
     */
    private void updateImageView(PeldarexMediaForUpload mediaForUpload, boolean isAvatarUpdate)
    {
        ImageView buttonImage = (ImageView) ((ViewGroup) gridLayout.getChildAt(mediaList.indexOf(mediaForUpload))).findViewById(R.id.multiple_images_picker_button_image);
        buttonImage.setImageBitmap(mediaForUpload.getBitmapForPreview());

        if (selectedIndex == 0 || isAvatarUpdate)
        {
            ImageView avatarImage = (ImageView) container.findViewById(R.id.avatar_bg);
            avatarImage.setImageBitmap(mediaForUpload.getBitmapForPreview());
        }

        selectedIndex = -1;
    }

    /**
     * Builds one tile for an entry that has already been added to mediaList, wires its remove
     * button, and shows the entry's lock and removable state. It then schedules a debounced
     * refresh of the add-button text and a scroll of one tile width. Sizes derive from itemSize:
     * with 292 px, the image is 292 minus addImagePadding and the remove button is (int)(292 *
     * 0.2) = 58 px.
     */
    public void addMediaView(PeldarexMediaForUpload media) {
        FrameLayout itemView = (FrameLayout) inflater.inflate(R.layout.multiple_images_picker_button, gridLayout, false);
        ImageView buttonImage = (ImageView) itemView.findViewById(R.id.multiple_images_picker_button_image);
        ImageView removeButton = (ImageView) itemView.findViewById(R.id.multiple_images_picker_button_remove_button);

        itemView.getLayoutParams().height = itemSize;
        itemView.getLayoutParams().width = itemSize;

        buttonImage.getLayoutParams().height = itemSize - addImagePadding;
        buttonImage.getLayoutParams().width = itemSize - addImagePadding;

        removeButton.getLayoutParams().height = (int) (itemSize * 0.2);
        removeButton.getLayoutParams().width = (int) (itemSize * 0.2);

        final MultipleImagesPickerView picker = this;
        // The position comes from the tile's index within the grid, the tile being the remove
        // button's parent, rather than from a captured index, so it stays valid after drags and
        // earlier removals.
        removeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(picker.isEnabled()) {
                    ViewGroup removeButtonParent = (ViewGroup)view.getParent();
                    ViewGroup layout = (ViewGroup)removeButtonParent.getParent();
                    int position = layout.indexOfChild(removeButtonParent);
                    StringBuilder sb = new StringBuilder();
                    sb.append("MultiPView removeImageView() position: ").append(position);
                    Logger.debug(sb.toString());

                    if (position != -1) {
                        layout.removeView(removeButtonParent);
                        StringBuilder sb1 = new StringBuilder();
                        sb1.append("MultiPView removeImage() position: ").append(position);
                        Logger.debug(sb1.toString());

                        // The view is removed even when the list has no entry at that position;
                        // only an in-range entry is dropped, and its non-empty server id is
                        // queued.
                        if (mediaList.size() > position) {
                            if (mediaList.get(position).getId() != null && !mediaList.get(position).getId().equalsIgnoreCase(""))
                                removedIds.add(mediaList.get(position).getId());

                            mediaList.remove(position);
                        }

                        if (gridLayout.getChildCount() <= getMaxImages()) {
                            addImageButton.setVisibility(View.VISIBLE);
                        }

                        // Removing the first tile promotes the new entry 0 to the avatar, or
                        // clears the avatar when nothing is left.
                        if (position == 0) {
                            if (mediaList.size() == 0) {
                                ImageView image = (ImageView) container.findViewById(R.id.avatar_bg);
                                image.setImageBitmap(null);
                            } else {
                                ImageView image = (ImageView) container.findViewById(R.id.avatar_bg);
                                image.setImageBitmap(mediaList.get(0).getBitmapForPreview());
                            }
                        }
                        updateAddButtonText();
                    }
                }
            }
        });

        buttonImage.setImageBitmap(media.getBitmapForPreview());

        // Sets the avatar only when the added entry's preview is the same bitmap as entry 0's,
        // which holds when the added entry is the first in the list.
        if(mediaList.size() != 0 && mediaList.get(0).getBitmapForPreview().equals(media.getBitmapForPreview()))
        {
            final ImageView imageView = (ImageView) container.findViewById(R.id.avatar_bg);
            imageView.setImageBitmap(media.getBitmapForPreview());
        }

        gridLayout.addView(itemView);

        if(media.isLocked())
        {
            gridLayout.lock(itemView);
        }

        if(!media.isRemovable())
        {
            gridLayout.setUnremovable(itemView);
            removeButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            gridLayout.setRemovable(itemView);
            removeButton.setVisibility(View.VISIBLE);
        }

        // Debounce: three adds 100 ms apart cause one refresh, about 500 ms after the third.
        if(refreshRunnable != null)
            handler.removeCallbacks(refreshRunnable);

        refreshRunnable = new Runnable() {
            public void run() {
                updateAddButtonText();
            }
        };
        handler.postDelayed(refreshRunnable, 500);

        // Example: with a maximum of 10, the add button is hidden once the tenth entry is in the
        // list; the remove handler shows it again.
        if(mediaList.size() >= getMaxImages())
            addImageButton.setVisibility(View.GONE);

        // The short delay lets the new tile be laid out before scrolling one tile width toward it;
        // failures are only logged.
        postDelayed(new Runnable() {
            public void run() {
                try {
                    scrollView.scrollBy(itemSize, 0);
                } catch(Exception e) {
                    picker.log.logException(e);
                }
            }
        }, 100);
    }

    /**
     * Shows the add button's label only when the free limit is reached and purchased credits
     * remain. Credits left = max(credits + max(imagesCount, free) - max(listSize, free), 0).
     * Example: 2 credits, imagesCount 3, free 3, 4 entries gives 2 + 3 - 4 = 1, so the label is
     * shown. With no store, credits left is 0 and the label is hidden.
     */
    private void updateAddButtonText() {
        IapManager.getInstance(getContext()).loadStore(new IapCallback<IAPStore>() {
            @Override
            public void onResult(IapResult<IAPStore> iapResult) {
				PeldarexIAPStore iapStore = (iapResult != null && iapResult.data != null) ? iapResult.data.store : null;
				int iapCreditLeft = 0;
				if (iapStore != null) {
					int numberOfCredits = iapStore.getCredits(GroupType.MORE_PHOTOS.toString());

					StringBuilder sb = new StringBuilder();
					sb.append("numOfCredits: ").append(numberOfCredits);
					Logger.debug(sb.toString());

					int itemMediaCount = mediaList.size();
					iapCreditLeft = Math.max(numberOfCredits + Math.max(imagesCount, getMaxFreeImages()) - Math.max(itemMediaCount, getMaxFreeImages()), 0);
				}
				if (mediaList.size() >= getMaxFreeImages() && iapCreditLeft > 0) {
					addImageButtonText.setVisibility(View.VISIBLE);
				} else {
					addImageButtonText.setVisibility(View.GONE);
				}
			}


        });
    }

    /**
     * The configured max_images_per_item (default 10) applies only when in-app purchases are
     * enabled; otherwise the free limit is the ceiling.
     */
    private int getMaxImages() {
        if(PeldarexApplication.getInstance().isIapEnabled())
            return PeldarexApplication.getInstance().getConfigInt("max_images_per_item", 10);

        return getMaxFreeImages();
    }

    /**
     * Read from config on every call (default 3), so a config change applies to later checks.
     */
    static int getMaxFreeImages() {
        return PeldarexApplication.getInstance().getConfigInt("max_free_images_per_item", 3);
    }

    /**
     * Empties the media list and rebuilds the grid with no tiles. removedIds and selectedIndex are
     * kept.
     */
    public final void reset()
    {
        mediaList = new ArrayList<>();
        initGrid();
    }

    /**
     * Changes only the allowance used by later credit calculations and copied into the invoker
     * info; no tiles are refreshed.
     */
    public void setImagesCount(int count)
    {
        this.imagesCount = count;
    }

    public static int getDefaultCount() {
        return 0;
    }

    /**
     * Builds flat form keys of the form media[n][field], with n a running counter shared by all
     * three groups. First come removals, then each existing entry with its list position, then at
     * most one "add" record whose pos is the first new entry's index. Example: removedIds [a] and
     * list [old b, new, new] give media[0] = a/rem, media[1] = b/pos 0 and media[2] = media/pos
     * 1/add. A null entry is skipped but still counts as a position.
     */
    public final HashMap<String, String> getMediaParams()
    {
        HashMap<String, String> nameValuePairs = new HashMap<>();
        int mediaCounter = 0;

        //pictures to be deleted
        if (this.removedIds != null && this.removedIds.size() > 0)
        {
            for (String id : this.removedIds)
            {
                nameValuePairs.put("media[" + mediaCounter + "][id]", id);
                nameValuePairs.put("media[" + mediaCounter + "][action]", "rem");
                mediaCounter++;
            }
        }

        //get add pictures param
        int avatarIndex = -1;
        boolean hasNewImage = false;
        for (int i = 0; i < this.mediaList.size(); i++)
        {
            PeldarexMediaForUpload upload = this.mediaList.get(i);

            if (upload == null)
                continue;

            if (!upload.isNew())
            {
                nameValuePairs.put("media[" + mediaCounter + "][id]", upload.getId());
                nameValuePairs.put("media[" + mediaCounter + "][pos]", String.valueOf(i));
                mediaCounter++;
            }
            else
            {
                hasNewImage = true;
                if (avatarIndex == -1)
                    avatarIndex = i;
            }
        }

        if (hasNewImage)
        {
            nameValuePairs.put("media[" + mediaCounter + "][id]", "media");
            nameValuePairs.put("media[" + mediaCounter + "][pos]", String.valueOf(avatarIndex));
            nameValuePairs.put("media[" + mediaCounter + "][action]", "add");
        }

        return nameValuePairs;
    }

    /**
     * The 300 ms delay lets the grid lay out before scrolling fully to the right; invalidate asks
     * for a redraw now.
     */
    public void setInitialised()
    {
        this.initialised = true;
        scrollView.postDelayed(new Runnable() {
            public void run() {
                scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 300);
        // horizontal invalidation
        gridLayout.invalidate();
    }

    public void setIAPRequestCode(int code)
    {
        this.iapRequestCode = code;
    }

    /**
     * Shared tap handler for the add button and the tiles. It decides, from the store's photo
     * credits, whether to open the picker in add or edit mode or to start a purchase; the busy
     * flag drops a second tap within one second.
     */
    final class ClickHandler implements OnClickListener
    {
        /**
         * Blocks repeated picker taps for 1000 ms so the picker is not opened twice.
         */
        boolean busy = false;

        public void onClick(final View view)
        {
            selectedIndex = view.getId() == R.id.add_image_button ? -1 : gridLayout.indexOfChild(view);

            if (!isEnabled())
                return;

            // Tapping the add button resets the header background to the camera drawable.
            if (selectedIndex == -1)
                getAddImageBackground().setBackgroundDrawable(getResources().getDrawable(R.drawable.camera_sell));

            // Taps on a tile position beyond the list are ignored.
            if (selectedIndex == -1 || selectedIndex < mediaList.size())
            {
                Logger.debug("pickAnImage");

                if(!busy) {
                    busy = true;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                busy = false;
                            } catch(Exception e) {
                                log.logException(e);
                            }
                        }
                    }, 1000);
                    final ShpCameraInvokerInfo invokerInfo = new ShpCameraInvokerInfo();

                    // The store loads asynchronously, so the decision below happens later than the
                    // tap; the busy flag has already been set.
                    IapManager.getInstance(getContext()).loadStore(new IapCallback<IAPStore>() {
                        @Override
                        public void onResult(IapResult<IAPStore> iapResult) {
                            if (iapResult != null && (iapResult.isSuccessful() || iapResult.data != null)) {
                                PeldarexIAPStore iapStore = iapResult.data.store;
                                int numberOfCredits = 0;
                                if (iapStore != null) {
                                    numberOfCredits = iapStore.getCredits(GroupType.MORE_PHOTOS.toString());

                                    StringBuilder sb = new StringBuilder();
                                    sb.append("numOfCredits: ").append(numberOfCredits);
                                    Logger.debug(sb.toString());

                                    int itemMediaCount = mediaList.size();
                                    // Same credits-left formula as updateAddButtonText; the result
                                    // replaces the raw credit count handed to the picker.
                                    int iapCreditLeft = Math.max(numberOfCredits + Math.max(imagesCount, getMaxFreeImages()) - Math.max(itemMediaCount, getMaxFreeImages()), 0);
                                    numberOfCredits = iapCreditLeft;
                                }

                                invokerInfo.iapCredits = numberOfCredits;

                                StringBuilder sb1 = new StringBuilder();
                                sb1.append("Credit count onCallBack: ").append(numberOfCredits);
                                Logger.debug(sb1.toString());
                            }


                            invokerInfo.invokerType = "item.invoker.type.add.image";
                            invokerInfo.imagesCount = imagesCount;
                            invokerInfo.mediaEntitiesCount = mediaList.size();
                            invokerInfo.iapRequestCode = iapRequestCode;

                            // Below the free limit, the picker opens in add mode with no purchase
                            // check.
                            if (mediaList.size() < getMaxFreeImages()) {
                                Logger.debug("under max images limit -> show picker");
                            } else {
                                //check IAP
                                int itemIndex = gridLayout.indexOfChild(view);
                                if (view.getId() == R.id.add_image_button) {
                                    itemIndex = -1;
                                }

                                //check to see if this is a Edit request
                                if (itemIndex != -1 && itemIndex < mediaList.size()) {
                                    invokerInfo.invokerType = "item.invoker.type.edit.image";
                                    invokerInfo.iapCredits = 0;
                                    invokerInfo.imagesCount = 1;
                                    invokerInfo.mediaEntitiesCount = 0;
                                    invokerInfo.freeSlotsFlag = 0;
                                } else {
                                    //Add
                                    if (invokerInfo.iapCredits == 0) {
                                        IapFlow.start(IapFlow.Action.PURCHASE, MultipleImagesPickerView.this.getContext(), GroupType.MORE_PHOTOS, null, iapRequestCode, IapFlow.IapDisplayMode.OVERLAY_ACTIVITY, mode);
                                        return;
                                    }
                                }
                            }
                            launchPicker(view, invokerInfo);
                        }
                    });
                }
            }
        }

        /**
         * Works out selectedIndex again from the tapped view, because other taps may have changed
         * it while the store was loading; the picker is then opened with request code 21458.
         */
        public final void launchPicker(View view, ShpCameraInvokerInfo invokerInfo)
        {
            selectedIndex = view.getId() == R.id.add_image_button ? -1 : gridLayout.indexOfChild(view);
            callback.openPicker(invokerInfo, 21458);
        }
    }

    /**
     * Implemented by the host; in this class it is called only from launchPicker.
     */
    public interface PickerCallback
    {
        void openPicker(ShpCameraInvokerInfo invokerInfo, int requestCode);
    }
}
