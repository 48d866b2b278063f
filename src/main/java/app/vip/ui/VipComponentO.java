package app.vip.ui;

public abstract interface VipComponentO {
}
