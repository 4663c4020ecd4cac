package d.d.a;

import kotlin.KotlinNullPointerException;
import kotlin.UninitializedPropertyAccessException;

import java.util.Arrays;

public class b_2 {
   // Drops the frames of this class from the top of the stack trace
   public static <T extends Throwable> T a(T e) {
      String thisClassName = b_2.class.getName();
      StackTraceElement[] stackTrace = e.getStackTrace();
      int size = stackTrace.length;
      int thisClassIndex = -1;

      // The last matching frame wins, so nested frames of this class are all dropped; with no
      // match the index stays -1 and nothing is cut.
      for(int i = 0; i < size; ++i) {
         if (thisClassName.equals(stackTrace[i].getClassName())) {
            thisClassIndex = i;
         }
      }

      // Example: six frames with the last match at index 1 keep frames 2 to 5.
      e.setStackTrace((StackTraceElement[])Arrays.copyOfRange(stackTrace, thisClassIndex + 1, size));
      return e;
   }

   public static void b(String propertyName) {
      // Always throws; the void return type is why callers follow it with throw null.
      throw (UninitializedPropertyAccessException)a((new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized")));
   }

   public static void a() {
      throw (KotlinNullPointerException)a((new KotlinNullPointerException()));
   }

   /**
    * Returns normally only for a non-null value.
    */
   public static void a(Object value, String message) {
      if (value == null) {
         IllegalStateException exception = new IllegalStateException(message + " must not be null");
         throw a(exception);
      }
   }

   public static void a(String parameterName) {
      StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
      IllegalArgumentException exception = new IllegalArgumentException("Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + parameterName);
      throw (IllegalArgumentException)a(exception);
   }
}
