import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.viewmodels.LayoutAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * All three kinds make the same call on the main container. The argument must be a j.g.a.a.a.e.b
 * or the cast throws ClassCastException. Other kinds throw NullPointerException.
 */
public final class MainContainerLambda extends Lambda implements Function1 {
   public final int kind;
   public final Object animation;

    public MainContainerLambda(int kind, Object animation) {
      super(1);
      this.kind = kind;
      this.animation = animation;
   }

   @Override
   public final Object invoke(Object value) {
      j.g.a.a.a.e.b receiver;
      ConstraintLayout mainContainer;
      switch(this.kind) {
      case 0:
         receiver = (j.g.a.a.a.e.b)value;
         mainContainer = ((LayoutAnimator.MainContainerAnimation)this.animation).binding.mainContainer;
         j.g.a.a.a.e.b.b(receiver, mainContainer, null, null, 6);
         return Unit.INSTANCE;
      case 1:
         receiver = (j.g.a.a.a.e.b)value;
         mainContainer = ((LayoutAnimator.MainContainerAnimation)this.animation).binding.mainContainer;
         j.g.a.a.a.e.b.b(receiver, mainContainer, null, null, 6);
         return Unit.INSTANCE;
      case 2:
         receiver = (j.g.a.a.a.e.b)value;
         mainContainer = ((LayoutAnimator.MainContainerAnimation)this.animation).binding.mainContainer;
         j.g.a.a.a.e.b.b(receiver, mainContainer, null, null, 6);
         return Unit.INSTANCE;
      default:
         throw null;
      }
   }
}
