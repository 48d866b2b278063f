package app.ui.compat;

import android.content.Context;

import app.login2.CredentialStateCallback;

import sr.b_2;

import tf.q0_2;

public final class FragmentContextFixFlag {
   public interface FlagEntryPoint {
      q0_2 getFlags();
   }

   /**
    * @param context passed in so that {@link Fragment} subclasses can programmatically determine if
    *     the fix is enabled during {@link Fragment#getContext()}.
    */
   public static boolean isFragmentContextFixEnabled(Context context) {
      q0_2 flags =
          b_2.a(
                  context,
                  FlagEntryPoint.class)
              .getFlags();
      
      // At most one binding is allowed, and a j above 1 fails here.
      CredentialStateCallback.checkState(
          flags.j <= 1,
          "Cannot bind the flag @DisableFragmentGetContextFix more than once.");

      // An empty set means no binding, so the fix counts as enabled.
      if (flags.isEmpty()) {
         // No flag bound: defaults to true.
         return true;
      }

      // With exactly one binding, its Boolean value decides.
      Boolean flag = (Boolean) ((tf.a_2) flags.n_4()).next();
      return flag;
   }
}
