/*
 * Shows each SkuDetails product as a card a third of the screen wide, with its period, per-month
 * price and total price, and tracks one selected card. A click stores the tapped card's position
 * in selectedPosition and redraws every card, each picking the active or inactive border. The
 * discount badge depends on selectedPosition: when it is 1, the six-month card shows 35% OFF, and
 * when it is 2, the yearly card does.
 */
package d.i.ads.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;
import com.zalmenia.invitationvideomaker.R;

import d.b.b.a.AngleUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter {
    public List<SkuDetails> products = new ArrayList<>();
    /**
     * Starts at 1, so the second product is selected before any click. It holds an adapter
     * position, not a product id.
     */
    public int selectedPosition = 1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(products.get(position));
        // The badge is keyed to the selected position, not to the bound item's position. With
        // selection 1, whichever card holds video_6month gets the badge.
        if (selectedPosition == 1) {
            SkuDetails product = products.get(position);
            boolean isSixMonth = false;
            if (product != null && product.getSku().equals("video_6month")) {
                isSixMonth = true;
            }
            if (isSixMonth) {
                ViewHolder.getOffView(viewHolder).setVisibility(View.VISIBLE);
                ViewHolder.getOffView(viewHolder).setText("35% OFF");
            }
        }
        if (selectedPosition == 2) {
            SkuDetails product = products.get(position);
            boolean isYearly = false;
            if (product != null && product.getSku().equals("video_yearly")) {
                isYearly = true;
            }
            if (isYearly) {
                ViewHolder.getOffView(viewHolder).setVisibility(View.VISIBLE);
                ViewHolder.getOffView(viewHolder).setText("50% OFF");
            }
        }
        holder.itemView.setOnClickListener(view -> {
            // The position is read when the click happens rather than captured at bind time.
            selectedPosition = holder.getAdapterPosition();
            // Rebinding every item moves the active border to the new selection and removes it
            // from the old one.
            notifyDataSetChanged();
        });
        Drawable drawable;
        if (selectedPosition == position) {
            drawable = ContextCompat.getDrawable(Invitation_AppController.context, R.drawable.invitation_border_active_bg);
        } else {
            drawable = ContextCompat.getDrawable(Invitation_AppController.context, R.drawable.invitation_border_inactive_bg);
        }
        ViewHolder.getContainer(viewHolder).setBackground(drawable);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(AngleUtil.inflate(parent, R.layout.invitation_subscription_list_view, parent, false));
        Point sizes = new Point();
        WindowManager wm = (WindowManager) Invitation_AppController.context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getSize(sizes);
        }
        // Integer division by 3 gives each card a third of the display width, so a 1080-pixel
        // display gives 360. If no WindowManager is found, the size stays 0 and cards get width 0.
        int deviceWidth = Math.abs(sizes.x / 3);
        // Items fill the list height.
        viewHolder.itemView.setLayoutParams(new LinearLayout.LayoutParams(deviceWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView monthsView;
        public TextView priceView;
        public TextView subtitleView;
        public TextView offView;

        public final String formatPrice(String itemPrice, int month) {
            // Fills the price_string resource with the store's formatted price text and the month
            // count.
            return Invitation_AppController.context.getString(R.string.price_string, itemPrice, month);
        }

        public final Spannable formatPriceSpan(float price, int month, String currency) {
            // Store prices are in micros, so dividing by 1,000,000 gives the currency amount, and
            // dividing by month gives a monthly figure with at most two decimals. For example,
            // 59,990,000 micros over 6 months gives 9.998, which is shown as 10.
            String priceStr = new DecimalFormat("##.##").format((price / 1000000f) / month);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(currency).append(" ");
            // The style covers only the currency and space, not the number appended after.
            builder.setSpan(new TextAppearanceSpan(Invitation_AppController.context, R.style.TextAppearance_Price), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(priceStr);
            return builder;
        }

        public void bind(SkuDetails item) {
            if (item != null) {
                String id = item.getSku();
                // The original price is used, before any introductory offer, and is given in micro
                // units.
                long micro = item.getOriginalPriceAmountMicros();
                String currency = item.getPriceCurrencyCode();
                // Matching ignores case here, while the badge checks in onBindViewHolder compare
                // exactly. An id matching none of the three leaves the card's views unchanged, and
                // the one-month card sets no subtitle.
                if (id.equalsIgnoreCase("video_1month")) {
                    this.monthsView.setText(R.string.one_month);
                    this.priceView.setText(formatPriceSpan(micro, 1, currency));
                } else if (id.equalsIgnoreCase("video_6month")) {
                    this.monthsView.setText(R.string.six_months);
                    this.priceView.setText(formatPriceSpan(micro, 6, currency));
                    this.subtitleView.setText(formatPrice(item.getPrice(), 6));
                } else if (id.equalsIgnoreCase("video_yearly")) {
                    this.monthsView.setText(R.string.twelve_months);
                    this.priceView.setText(formatPriceSpan(micro, 12, currency));
                    this.subtitleView.setText(formatPrice(item.getPrice(), 12));
                }
            }
        }

        public ViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.main_container);
            this.monthsView = itemView.findViewById(R.id.months);
            this.priceView = itemView.findViewById(R.id.price);
            this.subtitleView = itemView.findViewById(R.id.subtitle);
            this.offView = itemView.findViewById(R.id.off_view);
        }

        public static TextView getOffView(SubscriptionAdapter.ViewHolder holder) {
            return holder.offView;
        }

        public static LinearLayout getContainer(SubscriptionAdapter.ViewHolder holder) {
            return holder.container;
        }
    }
}
