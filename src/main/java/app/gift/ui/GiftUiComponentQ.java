package app.gift.ui;

public abstract interface GiftUiComponentQ {
}
