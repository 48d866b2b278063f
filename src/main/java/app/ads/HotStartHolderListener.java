package app.ads;

/**
 * Registered on AdModel when the SDK state is not yet 2.
 */
public final class HotStartHolderListener implements AdModel.Callback {

    public final HotStartAdHolder holder;


    public HotStartHolderListener(HotStartAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdInitialized() {
        holder.loadAd();
    }

}
