/*
 * The interface BaseBenefitDialogFragment casts its component to. It declares no members.
 */
package app.dialogs.firstrecharge;

public abstract interface FirstBenefitDialogFragment_GeneratedInjector {
}
