/*
 * Toggles the fragment's push setting on each tap and shows the new state in a toast. It saves the
 * state under pushStatus in a private SharedPreferences file.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.jaltaren.wuyou.fragment.MineFragment;

import app.login.CommonUtils;

public final class PushToggleClickListener implements View.OnClickListener {
   public final MineFragment owner;

   public PushToggleClickListener(MineFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View v) {

      // XOR-assigning true inverts pushEnabled, and the if tests the new value, so a flag that
      // becomes true shows the "开" toast.
      if (owner.pushEnabled ^= true) {
         owner.requireContext();
         CommonUtils.showToast("开");
      } else {
         owner.requireContext();
          CommonUtils.showToast("关");
      }

      Context context = owner.requireContext();
      // commit() writes synchronously, so the new state is stored before onClick returns.
      SharedPreferences.Editor editor = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
      editor.putBoolean("pushStatus", owner.pushEnabled);
      editor.commit();
   }
}
