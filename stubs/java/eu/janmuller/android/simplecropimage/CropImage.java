package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Small working replacement for the crop screen, which no registry serves. It shows the JPEG bytes
 * of the "BITMAP" extra; "Crop" answers RESULT_OK with the "rect-tag" Rect, the largest centred
 * rect of the "aspectX":"aspectY" ratio in that bitmap's pixels (the whole bitmap when either is 0);
 * "Cancel" answers RESULT_CANCELED.
 */
public class CropImage extends Activity implements View.OnClickListener {

   private Bitmap bitmap;
   private Button crop;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      byte[] bytes = getIntent().getByteArrayExtra("BITMAP");
      bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
      ImageView image = new ImageView(this);
      image.setImageBitmap(bitmap);
      crop = new Button(this);
      crop.setText("Crop");
      crop.setOnClickListener(this);
      Button cancel = new Button(this);
      cancel.setText("Cancel");
      cancel.setOnClickListener(this);
      LinearLayout layout = new LinearLayout(this);
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
      layout.addView(crop);
      layout.addView(cancel);
      setContentView(layout);
   }

   @Override
   public void onClick(View v) {
      if (v != crop) {
         setResult(RESULT_CANCELED);
      } else {
         int aspectX = getIntent().getIntExtra("aspectX", 1);
         int aspectY = getIntent().getIntExtra("aspectY", 1);
         int width = bitmap.getWidth();
         int height = aspectX == 0 || aspectY == 0 ? bitmap.getHeight() : width * aspectY / aspectX;
         if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = height * aspectX / aspectY;
         }
         // The rectangle is fixed and centred here, while the real crop screen lets the user move
         // and resize it.
         int left = (bitmap.getWidth() - width) / 2;
         int top = (bitmap.getHeight() - height) / 2;
         setResult(RESULT_OK, new Intent().putExtra("rect-tag", new Rect(left, top, left + width, top + height)));
      }
      finish();
   }
}
