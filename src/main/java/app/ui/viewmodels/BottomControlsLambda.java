import androidx.cardview.widget.CardView;

import app.ui.viewmodels.LayoutAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Both kinds make the same call on the bottom controls card. The argument must be a j.g.a.a.a.e.b
 * or the cast throws ClassCastException. Other kinds throw NullPointerException.
 */
public final class BottomControlsLambda extends Lambda implements Function1 {
   public final int kind;
   public final Object animation;

    public BottomControlsLambda(int kind, Object animation) {
      super(1);
      this.kind = kind;
      this.animation = animation;
   }

   @Override
   public final Object invoke(Object value) {
      j.g.a.a.a.e.b receiver;
      CardView bottomControls;
      switch(this.kind) {
      case 0:
         receiver = (j.g.a.a.a.e.b)value;
         bottomControls = ((LayoutAnimator.BottomControlsAnimation)this.animation).binding.bottomControls;
         j.g.a.a.a.e.b.a(receiver, bottomControls, 20.0F, null, 4);
         return Unit.INSTANCE;
      case 1:
         receiver = (j.g.a.a.a.e.b)value;
         bottomControls = ((LayoutAnimator.BottomControlsAnimation)this.animation).binding.bottomControls;
         j.g.a.a.a.e.b.a(receiver, bottomControls, 20.0F, null, 4);
         return Unit.INSTANCE;
      default:
         throw null;
      }
   }
}
