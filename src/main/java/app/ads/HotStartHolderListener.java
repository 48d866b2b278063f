package app.ads;

/**
 * Registered on AdConfig2 when the SDK state is not yet 2.
 */
public final class HotStartHolderListener implements AdConfig2.Callback {

    public final HotStartAdHolder holder;


    public HotStartHolderListener(HotStartAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdInitialized() {
        holder.loadAd();
    }

}
