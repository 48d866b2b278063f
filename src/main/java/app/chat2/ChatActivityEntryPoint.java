/*
 * Empty marker interface that HiltActivity casts its generated component to on first attach.
 */
package app.chat2;

public interface ChatActivityEntryPoint {
}
