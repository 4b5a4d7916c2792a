package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ThrowableFactory {

    /**
     * 创建异常对象，异常对象的类为Throwable对象，创建对象时，需要指定发生异常的类名和方法名，
     * 行号为0。
     *
     * @param context       应用程序上下文
     * @param className     发生异常的类名
     * @param msg           异常信息
     * @param methodName    发生异常的方法名
     * @return              异常对象
     */
    public static synchronized Throwable createThrowable(Context context, @NonNull String className,
                                                         @NonNull String msg, @Nullable String methodName) {
        // Delegates with line number 0.
        return createThrowableWithLine(context, className, msg, methodName, 0);
    }

    /**
     * 创建异常对象，异常对象的类为Throwable对象，创建对象时，需要指定发生异常的类名、方法名和
     * 行号。context不为空时，类名前加上应用包名。
     *
     * @param context       应用程序上下文
     * @param className     发生异常的类名
     * @param msg           异常信息
     * @param methodName    发生异常的方法名
     * @param line          发生异常的行号
     * @return              异常对象
     */
    public static synchronized Throwable createThrowableWithLine(Context context, @NonNull String className,
                    @NonNull String msg, @Nullable String methodName, int line) {

        // With a context, "Foo" and package "com.example" give "com.example.Foo". The file name
        // stays "Foo.java" with no prefix.
        String declaringClass = (context != null ? context.getPackageName() + "." : "") + className;

        String fileName = className + ".java";
        // StackTraceElement rejects a null method name, so null becomes an empty string.
        if (null == methodName) {
            methodName = "";
        }

        Throwable originThrowable = new Throwable(msg);
        StackTraceElement[] stackTraceElements = new StackTraceElement[1];
        stackTraceElements[0] = new StackTraceElement(declaringClass, methodName, fileName, line);
        // Swaps in a single frame, so the throwable reports the given class and method instead of
        // this factory. Both methods lock on the class even though no state is shared.
        originThrowable.setStackTrace(stackTraceElements);
        return originThrowable;
    }
}
