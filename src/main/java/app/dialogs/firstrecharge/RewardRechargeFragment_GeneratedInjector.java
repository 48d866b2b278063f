/*
 * The injector type BaseFragment casts its component to. It has no members.
 */
package app.dialogs.firstrecharge;

public abstract interface RewardRechargeFragment_GeneratedInjector {
}
