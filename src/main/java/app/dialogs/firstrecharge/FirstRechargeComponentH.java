package app.dialogs.firstrecharge;

public abstract interface FirstRechargeComponentH {
}
