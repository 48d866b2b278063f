/*
 * Empty marker interface that HiltFragment casts its generated component to on first attach.
 */
package app.chat2;

public interface FragmentEntryPoint {
}
