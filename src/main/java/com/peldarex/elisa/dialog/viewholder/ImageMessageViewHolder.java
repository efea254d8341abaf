/*
 * Shows a chat message that carries an image, on top of the shared message row from
 * BaseMessageViewHolder. bind first lets the base class fill the row, then loads the message's
 * image URL into the image view with Glide. A tap on the image hands the image view and the
 * holder's chatMessage to an optional ImageClickListener. Names are shown either as the You string
 * or as the sender's userName run through PriceFormatters.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peldarex.android.R;
import com.peldarex.android.image.GlideRequests;
import com.peldarex.elisa.core.entity.item.ChatMessage;
import com.peldarex.elisa.item.viewholder.OfferActionListener;
import com.peldarex.elisa.util.PriceFormatters;

public class ImageMessageViewHolder extends BaseMessageViewHolder {

  @BindView(R.id.activity_detail_sent_image_view)
  ImageView imageViewSentImage;

  public ImageMessageViewHolder(View itemView, OfferActionListener offerActionListener, ImageClickListener listener) {
    super(itemView, offerActionListener);
    ButterKnife.bind(this, itemView);

    // The listener is captured by the lambda once, at construction; a null listener makes every
    // tap do nothing.
    imageViewSentImage.setOnClickListener((i) -> onImageClicked(listener, i));
  }

  private void onImageClicked(ImageClickListener listener, View v) {
    if (listener != null) {
      // chatMessage is read at tap time, so it reflects whatever the base class holds then, not
      // the model from construction.
      listener.onImageClick(imageViewSentImage, chatMessage);
    }
  }

  @Override
  public final void bind(ChatMessage model, boolean showDate) {
    // model.image must be non-null, because its url is dereferenced right after the base binding
    // runs.
    super.bind(model, showDate);
    ((GlideRequests) Glide.with( imageViewSentImage.getContext() ))
        .load(model.image.url)
        .a(R.drawable.default_item)
        .c()
        .into(imageViewSentImage);
  }

  @Override
  public final void bindUserName(TextView textViewName, ChatMessage model, boolean isofy) {
    // When isofy is true, the row shows the fixed You string instead of the sender's name.
    if (isofy) {
      textViewName.setText(R.string.You);
    } else {
      String name = model.userName;
      textViewName.setText(PriceFormatters.INSTANCE.format(name));
    }
  }

  public interface ImageClickListener {

    void onImageClick(View v, ChatMessage model);

  }
}
