/*
 * Implements a fluent, immutable builder over three nested bean levels (root, mid and low) for the
 * IntegrationTest interfaces. Every step method clones its current backing bean, changes the clone
 * and returns a new step object, so an earlier step object stays unchanged and can be reused to
 * branch. Descending to a lower level pushes a clone of the current bean onto a copied parent
 * stack and starts a fresh child bean. Closing pops the parent, clones it and appends the finished
 * child to the parent's list. The public static methods at the end are the entry points and always
 * start at the root with an empty stack, and command methods pass the finished root bean to
 * IntegrationTest.MyCommand.myCommand.
 */
package io.welbetia.fluapigen.integrationtest;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IntegrationTestStarter {

    /**
     * Root-level data: a name plus the mid-level beans that closing steps have appended to it.
     */
    static class MyRootLevelBackingBeanImpl implements IntegrationTest.MyRootLevelBackingBean {

        
/**
 * Starts as an empty list rather than null, so gotoParent, closeToRoot and closeToCommand can
 * append to it directly.
 */
List<IntegrationTest.MyMidLevelBackingBean> midLevelBB = new ArrayList<>();
/**
 * Keeps "INIT_VAL" unless setName or a command with a name replaces it; calling the static
 * myCommand() directly hands over a bean whose name is still "INIT_VAL".
 */
String getName = "INIT_VAL";

        /**
         * Deep copy: each mid bean is cloned in turn, which in turn clones its low beans, so the
         * copy shares no list or child bean with this one. Every list element must be a
         * MyMidLevelBackingBeanImpl, or the cast throws ClassCastException. A null list stays
         * null, and the name string is shared because strings are immutable.
         */
        private MyRootLevelBackingBeanImpl cloneBackingBean() {

            MyRootLevelBackingBeanImpl thisClone = new MyRootLevelBackingBeanImpl();

            thisClone.midLevelBB = this.midLevelBB != null? this.midLevelBB.stream().map((e) -> ( (MyMidLevelBackingBeanImpl) e ).cloneBackingBean()).collect(java.util.stream.Collectors.toCollection(java.util.ArrayList::new)) : null;
            thisClone.getName = this.getName;

            return thisClone;
        }

        

/**
 * Returns the field itself, so a caller that changes the list changes this bean.
 */
@Override
public List<IntegrationTest.MyMidLevelBackingBean>  midLevelBB(){
return this.midLevelBB;
}
@Override
public String  getName(){
return this.getName;
}

        /**
         * Builds a multi-line text in which each field ends with ",\n"; a bean with an empty list
         * and name "x" prints "{\nmidLevelBB = [],\ngetName = x,\n}". Nested beans print their own
         * braces inside the brackets.
         */
        @Override
        public String toString() {
            return "{\n" +
"midLevelBB = " + (this.midLevelBB != null? this.midLevelBB.stream().map(e -> e.toString()).collect(java.util.stream.Collectors.joining(", ", "[", "]")) : "null") + ",\n" +
"getName = " + (this.getName != null ?
               this.getName.toString() : "null") + ",\n" +
            "}";
        }

    }

    /**
     * Mid-level data: the low-level beans appended by closing steps, plus a string list, a string
     * set and a string array.
     */
    static class MyMidLevelBackingBeanImpl implements IntegrationTest.MyMidLevelBackingBean {

        
/**
 * Starts empty. closeWithoutValues, closeWithImplicit, closeWithParameters, closeToRoot and
 * closeToCommand append finished low beans here.
 */
List<IntegrationTest.MyLowLevelBackingBean> getLowLevelBB = new ArrayList<>();
List<String> stringList = new ArrayList<>();
/**
 * Three values are given, but the duplicate "abc" collapses, so a fresh bean's set holds two
 * entries, "abc" and "DEF".
 */
Set<String> stringSet = new HashSet<>(java.util.Arrays.asList(("abc"),("DEF"),("abc")));
/**
 * Default contents. setStringArray and setStringArrayImplicitly replace the whole array rather
 * than editing it.
 */
String[] stringArray = new String[]{("abc") ,("DEF")};

        /**
         * Low beans are cloned one by one, and the list and set are copied into new collections.
         * The array is shallow-cloned, and the strings themselves are shared since they are
         * immutable. A null collection or array stays null.
         */
        private MyMidLevelBackingBeanImpl cloneBackingBean() {

            MyMidLevelBackingBeanImpl thisClone = new MyMidLevelBackingBeanImpl();

            thisClone.getLowLevelBB = this.getLowLevelBB != null? this.getLowLevelBB.stream().map((e) -> ( (MyLowLevelBackingBeanImpl) e ).cloneBackingBean()).collect(java.util.stream.Collectors.toCollection(java.util.ArrayList::new)) : null;
            thisClone.stringList = this.stringList != null? new ArrayList<>(this.stringList) : null;
            thisClone.stringSet = this.stringSet != null? new HashSet<>(this.stringSet) : null;
            thisClone.stringArray = this.stringArray != null? this.stringArray.clone() : null;

            return thisClone;
        }

        

@Override
public List<IntegrationTest.MyLowLevelBackingBean>  getLowLevelBB(){
return this.getLowLevelBB;
}
@Override
public List<String>  stringList(){
return this.stringList;
}
@Override
public Set<String>  stringSet(){
return this.stringSet;
}
@Override
public String[]  stringArray(){
return this.stringArray;
}

        /**
         * Uses the same bracket format for all four fields, with the array streamed through
         * Arrays.stream. The set prints in HashSet iteration order, which is not fixed, so its
         * text order may differ between runs.
         */
        @Override
        public String toString() {
            return "{\n" +
"getLowLevelBB = " + (this.getLowLevelBB != null? this.getLowLevelBB.stream().map(e -> e.toString()).collect(java.util.stream.Collectors.joining(", ", "[", "]")) : "null") + ",\n" +
"stringList = " + (this.stringList != null? this.stringList.stream().map(e -> e.toString()).collect(java.util.stream.Collectors.joining(", ", "[", "]")) : "null") + ",\n" +
"stringSet = " + (this.stringSet != null? this.stringSet.stream().map(e -> e.toString()).collect(java.util.stream.Collectors.joining(", ", "[", "]")) : "null") + ",\n" +
"stringArray = " + (this.stringArray != null? java.util.Arrays.stream(this.stringArray).map(e -> e.toString()).collect(java.util.stream.Collectors.joining(", ", "[", "]")) : "null") + ",\n" +
            "}";
        }

    }

    /**
     * Low-level data. Wrapper fields stay null until set, and primitive fields start at 0, 0.0 or
     * false.
     */
    static class MyLowLevelBackingBeanImpl implements IntegrationTest.MyLowLevelBackingBean {

        
String getStringValue;
double getPrimitiveDoubleValue;
Integer getIntValue;
Float getFloatValue;
Long getLongValue;
Double getDoubleValue;
Boolean getBooleanValue;
int getPrimitiveIntValue;
float getPrimitiveFloatValue;
IntegrationTest.TestEnum getEnum;
boolean getPrimitiveBooleanValue;
long getPrimitiveLongValue;

        /**
         * Copying each field is enough for a full copy, because every field is a primitive, an
         * immutable wrapper, a String or an enum constant.
         */
        private MyLowLevelBackingBeanImpl cloneBackingBean() {

            MyLowLevelBackingBeanImpl thisClone = new MyLowLevelBackingBeanImpl();

            thisClone.getStringValue = this.getStringValue;
            thisClone.getPrimitiveDoubleValue = this.getPrimitiveDoubleValue;
            thisClone.getIntValue = this.getIntValue;
            thisClone.getFloatValue = this.getFloatValue;
            thisClone.getLongValue = this.getLongValue;
            thisClone.getDoubleValue = this.getDoubleValue;
            thisClone.getBooleanValue = this.getBooleanValue;
            thisClone.getPrimitiveIntValue = this.getPrimitiveIntValue;
            thisClone.getPrimitiveFloatValue = this.getPrimitiveFloatValue;
            thisClone.getEnum = this.getEnum;
            thisClone.getPrimitiveBooleanValue = this.getPrimitiveBooleanValue;
            thisClone.getPrimitiveLongValue = this.getPrimitiveLongValue;

            return thisClone;
        }

        

@Override
public String  getStringValue(){
return this.getStringValue;
}
@Override
public double  getPrimitiveDoubleValue(){
return this.getPrimitiveDoubleValue;
}
@Override
public Integer  getIntValue(){
return this.getIntValue;
}
@Override
public Float  getFloatValue(){
return this.getFloatValue;
}
@Override
public Long  getLongValue(){
return this.getLongValue;
}
@Override
public Double  getDoubleValue(){
return this.getDoubleValue;
}
@Override
public Boolean  getBooleanValue(){
return this.getBooleanValue;
}
@Override
public int  getPrimitiveIntValue(){
return this.getPrimitiveIntValue;
}
@Override
public float  getPrimitiveFloatValue(){
return this.getPrimitiveFloatValue;
}
@Override
public IntegrationTest.TestEnum  getEnum(){
return this.getEnum;
}
@Override
public boolean  getPrimitiveBooleanValue(){
return this.getPrimitiveBooleanValue;
}
@Override
public long  getPrimitiveLongValue(){
return this.getPrimitiveLongValue;
}

        /**
         * Wrapper fields print "null" when unset, while primitives print their value. A fresh bean
         * shows "getIntValue = null" but "getPrimitiveIntValue = 0".
         */
        @Override
        public String toString() {
            return "{\n" +
"getStringValue = " + (this.getStringValue != null ?
               this.getStringValue.toString() : "null") + ",\n" +
"getPrimitiveDoubleValue = " + this.getPrimitiveDoubleValue + ",\n" +
"getIntValue = " + (this.getIntValue != null ?
               this.getIntValue.toString() : "null") + ",\n" +
"getFloatValue = " + (this.getFloatValue != null ?
               this.getFloatValue.toString() : "null") + ",\n" +
"getLongValue = " + (this.getLongValue != null ?
               this.getLongValue.toString() : "null") + ",\n" +
"getDoubleValue = " + (this.getDoubleValue != null ?
               this.getDoubleValue.toString() : "null") + ",\n" +
"getBooleanValue = " + (this.getBooleanValue != null ?
               this.getBooleanValue.toString() : "null") + ",\n" +
"getPrimitiveIntValue = " + this.getPrimitiveIntValue + ",\n" +
"getPrimitiveFloatValue = " + this.getPrimitiveFloatValue + ",\n" +
"getEnum = " + (this.getEnum != null ?
               this.getEnum.toString() : "null") + ",\n" +
"getPrimitiveBooleanValue = " + this.getPrimitiveBooleanValue + ",\n" +
"getPrimitiveLongValue = " + this.getPrimitiveLongValue + ",\n" +
            "}";
        }

    }

    /**
     * Root-level step. Both fields are final, so each step holds one fixed state and every method
     * returns a new object.
     */
    static class MyRootInterfaceImpl implements IntegrationTest.MyRootInterface {
        final MyRootLevelBackingBeanImpl backingBean;
        /**
         * Holds the enclosing levels' beans with the nearest parent at the head. At the root it is
         * empty when the step came from a static entry point.
         */
        final Deque<Object> parentStack;

        /**
         * Starts from a default root bean. The stack is copied, so the caller's deque is never
         * shared with this step.
         */
        private MyRootInterfaceImpl(Deque parentStack) {
            this.backingBean = new MyRootLevelBackingBeanImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        /**
         * Clones the passed bean again, so the new step owns a private copy that later changes
         * through the caller's reference cannot reach. Callers already pass a clone, so the bean
         * is copied twice per step.
         */
        private MyRootInterfaceImpl(MyRootLevelBackingBeanImpl backingBean, Deque parentStack) {
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        

/**
 * Terminal step: ends the chain and returns whatever myCommand returns for a copy of the current
 * root bean.
 */
@Override
public IntegrationTest.MyRootLevelBackingBean  myCommand() {
MyRootLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
return IntegrationTest.MyCommand.myCommand(nextBackingBean);
}
/**
 * Stays at the root with the name replaced. A null name is stored as given and prints as "null".
 */
@Override
public IntegrationTest.MyRootInterface  setName(String name) {
MyRootLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getName = name;
return new MyRootInterfaceImpl(nextBackingBean, parentStack);
}
@Override
public IntegrationTest.MyRootLevelBackingBean  myCommandWithParameter(String name) {
MyRootLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getName = name;
return IntegrationTest.MyCommand.myCommand(nextBackingBean);
}
/**
 * Same as myCommandWithParameter, but with the fixed name "IT WORKS!!!" instead of a parameter.
 */
@Override
public IntegrationTest.MyRootLevelBackingBean  myCommandWithImplicitValue() {
MyRootLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getName = "IT WORKS!!!";
return IntegrationTest.MyCommand.myCommand(nextBackingBean);
}
/**
 * Works on a copy of the stack, so this step's own stack is untouched. push puts the root clone at
 * the head, so a chain started from an entry point goes from depth 0 to 1. The mid step starts
 * with a fresh bean that holds the default set and array.
 */
@Override
public IntegrationTest.MyMidLevelInterface  gotoMidLevel() {
Deque newStack = new ArrayDeque(this.parentStack);
MyRootLevelBackingBeanImpl currentBackingBean = backingBean.cloneBackingBean();
newStack.push(currentBackingBean);
MyMidLevelBackingBeanImpl nextBackingBean = new MyMidLevelBackingBeanImpl();
return new MyMidLevelInterfaceImpl(nextBackingBean,newStack);
}
/**
 * Same level, so nothing is pushed. The alternative step gets the current bean and the unchanged
 * stack.
 */
@Override
public IntegrationTest.AlternativeRootLevelInterface  gotoAlternativeInterface() {
MyRootLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
return new AlternativeRootLevelInterfaceImpl(nextBackingBean, parentStack);
}

        
    }

    /**
     * Alternative view of the root level that only offers a closing command.
     */
    static class AlternativeRootLevelInterfaceImpl implements IntegrationTest.AlternativeRootLevelInterface {
        final MyRootLevelBackingBeanImpl backingBean;
        final Deque<Object> parentStack;

        private AlternativeRootLevelInterfaceImpl(Deque parentStack) {
            this.backingBean = new MyRootLevelBackingBeanImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        private AlternativeRootLevelInterfaceImpl(MyRootLevelBackingBeanImpl backingBean, Deque parentStack) {
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        

/**
 * Behaves like MyRootInterfaceImpl.myCommand: hands a copy of the root bean to myCommand.
 */
@Override
public IntegrationTest.MyRootLevelBackingBean  closingCommand() {
MyRootLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
return IntegrationTest.MyCommand.myCommand(nextBackingBean);
}

        
    }

    /**
     * Mid-level step. gotoParent needs the head of parentStack to be the root bean that
     * gotoMidLevel pushed.
     */
    static class MyMidLevelInterfaceImpl implements IntegrationTest.MyMidLevelInterface {
        final MyMidLevelBackingBeanImpl backingBean;
        final Deque<Object> parentStack;

        private MyMidLevelInterfaceImpl(Deque parentStack) {
            this.backingBean = new MyMidLevelBackingBeanImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        private MyMidLevelInterfaceImpl(MyMidLevelBackingBeanImpl backingBean, Deque parentStack) {
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        

/**
 * Collects the iterable into a list before adding it. A null iterable throws NullPointerException,
 * and values already in the set are ignored.
 */
@Override
public IntegrationTest.MyMidLevelInterface  addStringSetValues(Iterable<String> iterable) {
MyMidLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.stringSet.addAll(java.util.stream.StreamSupport.stream(iterable.spliterator(),false).collect(java.util.stream.Collectors.toList()) );
return new MyMidLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Pushes the current mid bean and starts a low bean with its string value already set; from an
 * entry point the stack depth goes from 1 to 2.
 */
@Override
public IntegrationTest.MyLowLevelInterface  addConfigWithPassingStringValue(String stringValue) {
Deque newStack = new ArrayDeque(this.parentStack);
MyMidLevelBackingBeanImpl currentBackingBean = backingBean.cloneBackingBean();
newStack.push(currentBackingBean);
MyLowLevelBackingBeanImpl nextBackingBean = new MyLowLevelBackingBeanImpl();
nextBackingBean.getStringValue = stringValue;
return new MyLowLevelInterfaceImpl(nextBackingBean,newStack);
}
/**
 * Appends one value, and duplicates are kept: adding "x" twice gives a list with two "x" entries.
 */
@Override
public IntegrationTest.MyMidLevelInterface  addStringListValue(String singleString) {
MyMidLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.stringList.add( singleString );
return new MyMidLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Adds the varargs values to the set. A null array argument throws NullPointerException inside
 * Arrays.asList.
 */
@Override
public IntegrationTest.MyMidLevelInterface  addStringSetValues(String... strings) {
MyMidLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.stringSet.addAll(java.util.Arrays.asList(strings));
return new MyMidLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Pops the head of a copied stack, which must be a root bean, or the cast fails. An empty stack
 * makes ArrayDeque.pop throw NoSuchElementException. The popped bean is cloned before the current
 * mid bean is appended, so the bean stored in the stack is never changed. The depth drops back by
 * one.
 */
@Override
public IntegrationTest.MyRootInterface  gotoParent() {
Deque newStack = new ArrayDeque(this.parentStack);
MyMidLevelBackingBeanImpl currentBackingBean = backingBean.cloneBackingBean();
MyRootLevelBackingBeanImpl previousBackingBean = ((MyRootLevelBackingBeanImpl) newStack.pop()).cloneBackingBean();
previousBackingBean.midLevelBB.add(currentBackingBean);
return new MyRootInterfaceImpl(previousBackingBean,newStack);
}
/**
 * Replaces the array with the fixed values {"XYZ", "123"} instead of taking parameters.
 */
@Override
public IntegrationTest.MyMidLevelInterface  setStringArrayImplicitly() {
MyMidLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.stringArray = new String[]{("XYZ"),("123")};
return new MyMidLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Same as addConfigWithPassingStringValue, with the fixed value "IMPLICIT_PASSED".
 */
@Override
public IntegrationTest.MyLowLevelInterface  addConfigWithImplicitStringValue() {
Deque newStack = new ArrayDeque(this.parentStack);
MyMidLevelBackingBeanImpl currentBackingBean = backingBean.cloneBackingBean();
newStack.push(currentBackingBean);
MyLowLevelBackingBeanImpl nextBackingBean = new MyLowLevelBackingBeanImpl();
nextBackingBean.getStringValue = "IMPLICIT_PASSED";
return new MyLowLevelInterfaceImpl(nextBackingBean,newStack);
}
/**
 * Replaces rather than appends. Wrapping Arrays.asList in an ArrayList keeps the list growable, so
 * later add and addAll calls do not throw UnsupportedOperationException.
 */
@Override
public IntegrationTest.MyMidLevelInterface  setStringListImplicitly() {
MyMidLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.stringList = new ArrayList<>(java.util.Arrays.asList(("XYZ"),("123")));
return new MyMidLevelInterfaceImpl(nextBackingBean, parentStack);
}
@Override
public IntegrationTest.MyMidLevelInterface  setStringList(String... strings) {
MyMidLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.stringList = new ArrayList<>(java.util.Arrays.asList(strings));
return new MyMidLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Replaces the whole set, dropping the default "abc" and "DEF"; duplicate arguments collapse.
 */
@Override
public IntegrationTest.MyMidLevelInterface  setStringSet(String... strings) {
MyMidLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.stringSet = new HashSet<>(java.util.Arrays.asList(strings));
return new MyMidLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Appends in iteration order and keeps existing entries and duplicates; a null iterable throws
 * NullPointerException.
 */
@Override
public IntegrationTest.MyMidLevelInterface  addStringListValues(Iterable<String> iterable) {
MyMidLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.stringList.addAll(java.util.stream.StreamSupport.stream(iterable.spliterator(),false).collect(java.util.stream.Collectors.toList()) );
return new MyMidLevelInterfaceImpl(nextBackingBean, parentStack);
}
@Override
public IntegrationTest.MyMidLevelInterface  addStringSetValue(String singleString) {
MyMidLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.stringSet.add( singleString );
return new MyMidLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Replaces the set with {"XYZ", "123"}, dropping the defaults.
 */
@Override
public IntegrationTest.MyMidLevelInterface  setStringSetImplicitly() {
MyMidLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.stringSet = new HashSet<>(java.util.Arrays.asList(("XYZ"),("123")));
return new MyMidLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Pushes the current mid bean and starts a low bean whose fields all hold their defaults.
 */
@Override
public IntegrationTest.MyLowLevelInterface  addConfig() {
Deque newStack = new ArrayDeque(this.parentStack);
MyMidLevelBackingBeanImpl currentBackingBean = backingBean.cloneBackingBean();
newStack.push(currentBackingBean);
MyLowLevelBackingBeanImpl nextBackingBean = new MyLowLevelBackingBeanImpl();
return new MyLowLevelInterfaceImpl(nextBackingBean,newStack);
}
@Override
public IntegrationTest.MyMidLevelInterface  addStringListValues(String... strings) {
MyMidLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.stringList.addAll(java.util.Arrays.asList(strings));
return new MyMidLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Stores the caller's array, but the constructor's clone copies it, so later changes to the
 * caller's array do not reach the new step.
 */
@Override
public IntegrationTest.MyMidLevelInterface  setStringArray(String... strings) {
MyMidLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.stringArray = strings;
return new MyMidLevelInterfaceImpl(nextBackingBean, parentStack);
}

        
    }

    /**
     * Low-level step. Its stack head must be the mid bean, with the root bean below it for
     * closeToRoot and closeToCommand.
     */
    static class MyLowLevelInterfaceImpl implements IntegrationTest.MyLowLevelInterface {
        final MyLowLevelBackingBeanImpl backingBean;
        final Deque<Object> parentStack;

        private MyLowLevelInterfaceImpl(Deque parentStack) {
            this.backingBean = new MyLowLevelBackingBeanImpl();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        private MyLowLevelInterfaceImpl(MyLowLevelBackingBeanImpl backingBean, Deque parentStack) {
            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        

/**
 * The primitive is boxed into the Long field, so this setter cannot clear it to null.
 */
@Override
public IntegrationTest.MyLowLevelInterface  setLongValue(long longValue) {
MyLowLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getLongValue = longValue;
return new MyLowLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Pops the mid bean (head), clones it and appends a copy of the low bean as it is; the stack depth
 * goes from 2 to 1.
 */
@Override
public IntegrationTest.MyMidLevelInterface  closeWithoutValues() {
Deque newStack = new ArrayDeque(this.parentStack);
MyLowLevelBackingBeanImpl currentBackingBean = backingBean.cloneBackingBean();
MyMidLevelBackingBeanImpl previousBackingBean = ((MyMidLevelBackingBeanImpl) newStack.pop()).cloneBackingBean();
previousBackingBean.getLowLevelBB.add(currentBackingBean);
return new MyMidLevelInterfaceImpl(previousBackingBean,newStack);
}
@Override
public IntegrationTest.MyLowLevelInterface  setPrimitiveFloatValue(float floatValue) {
MyLowLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getPrimitiveFloatValue = floatValue;
return new MyLowLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Closes two levels at once: pop the mid bean and add the low bean to it, then pop the root bean
 * and add the mid bean to it. The root bean goes to myCommand. The stack needs a mid bean at the
 * head and a root bean beneath it, or pop or the casts throw.
 */
@Override
public IntegrationTest.MyRootLevelBackingBean  closeToCommand() {
Deque newStack = new ArrayDeque(this.parentStack);
MyLowLevelBackingBeanImpl currentBackingBean = backingBean.cloneBackingBean();
MyMidLevelBackingBeanImpl previousBackingBean = ((MyMidLevelBackingBeanImpl) newStack.pop()).cloneBackingBean();
previousBackingBean.getLowLevelBB.add(currentBackingBean);
MyRootLevelBackingBeanImpl multiJumpBackingBean = ((MyRootLevelBackingBeanImpl) newStack.pop()).cloneBackingBean();
multiJumpBackingBean.midLevelBB.add(previousBackingBean);
return IntegrationTest.MyCommand.myCommand(multiJumpBackingBean);
}
/**
 * Accepts null, which clears the value back to unset.
 */
@Override
public IntegrationTest.MyLowLevelInterface  setIntValue(Integer intValue) {
MyLowLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getIntValue = intValue;
return new MyLowLevelInterfaceImpl(nextBackingBean, parentStack);
}
@Override
public IntegrationTest.MyLowLevelInterface  setDoubleValue(Double doubleValue) {
MyLowLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getDoubleValue = doubleValue;
return new MyLowLevelInterfaceImpl(nextBackingBean, parentStack);
}
@Override
public IntegrationTest.MyLowLevelInterface  setBooleanValue(Boolean booleanValue) {
MyLowLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getBooleanValue = booleanValue;
return new MyLowLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Sets all twelve fields to fixed values (for example int 1, Integer 2, long 3, Long 4, enum TWO)
 * and stays at the low level.
 */
@Override
public IntegrationTest.MyLowLevelInterface  setImplicit() {
MyLowLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getStringValue = "a";
nextBackingBean.getPrimitiveBooleanValue = true;
nextBackingBean.getBooleanValue = true;
nextBackingBean.getPrimitiveIntValue = 1;
nextBackingBean.getIntValue = 2;
nextBackingBean.getPrimitiveLongValue = 3L;
nextBackingBean.getLongValue = 4L;
nextBackingBean.getPrimitiveFloatValue = 1.0f;
nextBackingBean.getFloatValue = 2.0f;
nextBackingBean.getPrimitiveDoubleValue = 3.0d;
nextBackingBean.getDoubleValue = 4.0d;
nextBackingBean.getEnum = IntegrationTest.TestEnum.TWO;
return new MyLowLevelInterfaceImpl(nextBackingBean, parentStack);
}
@Override
public IntegrationTest.MyLowLevelInterface  setPrimitiveBooleanValue(boolean booleanValue) {
MyLowLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getPrimitiveBooleanValue = booleanValue;
return new MyLowLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Applies the same fixed values as setImplicit to the closing copy, then closes to the mid level
 * like closeWithoutValues.
 */
@Override
public IntegrationTest.MyMidLevelInterface  closeWithImplicit() {
Deque newStack = new ArrayDeque(this.parentStack);
MyLowLevelBackingBeanImpl currentBackingBean = backingBean.cloneBackingBean();
currentBackingBean.getStringValue = "a";
currentBackingBean.getPrimitiveBooleanValue = true;
currentBackingBean.getBooleanValue = true;
currentBackingBean.getPrimitiveIntValue = 1;
currentBackingBean.getIntValue = 2;
currentBackingBean.getPrimitiveLongValue = 3L;
currentBackingBean.getLongValue = 4L;
currentBackingBean.getPrimitiveFloatValue = 1.0f;
currentBackingBean.getFloatValue = 2.0f;
currentBackingBean.getPrimitiveDoubleValue = 3.0d;
currentBackingBean.getDoubleValue = 4.0d;
currentBackingBean.getEnum = IntegrationTest.TestEnum.TWO;
MyMidLevelBackingBeanImpl previousBackingBean = ((MyMidLevelBackingBeanImpl) newStack.pop()).cloneBackingBean();
previousBackingBean.getLowLevelBB.add(currentBackingBean);
return new MyMidLevelInterfaceImpl(previousBackingBean,newStack);
}
@Override
public IntegrationTest.MyLowLevelInterface  setPrimitiveIntValue(int intValue) {
MyLowLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getPrimitiveIntValue = intValue;
return new MyLowLevelInterfaceImpl(nextBackingBean, parentStack);
}
@Override
public IntegrationTest.MyLowLevelInterface  setEnum(IntegrationTest.TestEnum enumValue) {
MyLowLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getEnum = enumValue;
return new MyLowLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Sets the string value and stays at the low level.
 */
@Override
public IntegrationTest.MyLowLevelInterface  getStringValue(String stringValue) {
MyLowLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getStringValue = stringValue;
return new MyLowLevelInterfaceImpl(nextBackingBean, parentStack);
}
@Override
public IntegrationTest.MyLowLevelInterface  setPrimitiveDoubleValue(double doubleValue) {
MyLowLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getPrimitiveDoubleValue = doubleValue;
return new MyLowLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Same two pops as closeToCommand, but returns a root step that carries the remaining stack, which
 * is empty for a chain started from an entry point.
 */
@Override
public IntegrationTest.MyRootInterface  closeToRoot() {
Deque newStack = new ArrayDeque(this.parentStack);
MyLowLevelBackingBeanImpl currentBackingBean = backingBean.cloneBackingBean();
MyMidLevelBackingBeanImpl previousBackingBean = ((MyMidLevelBackingBeanImpl) newStack.pop()).cloneBackingBean();
previousBackingBean.getLowLevelBB.add(currentBackingBean);
MyRootLevelBackingBeanImpl multiJumpBackingBean = ((MyRootLevelBackingBeanImpl) newStack.pop()).cloneBackingBean();
multiJumpBackingBean.midLevelBB.add(previousBackingBean);
return new MyRootInterfaceImpl(multiJumpBackingBean,newStack);
}
@Override
public IntegrationTest.MyLowLevelInterface  setPrimitiveLongValue(long longValue) {
MyLowLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getPrimitiveLongValue = longValue;
return new MyLowLevelInterfaceImpl(nextBackingBean, parentStack);
}
@Override
public IntegrationTest.MyLowLevelInterface  setFloatValue(Float floatValue) {
MyLowLevelBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
nextBackingBean.getFloatValue = floatValue;
return new MyLowLevelInterfaceImpl(nextBackingBean, parentStack);
}
/**
 * Overwrites all twelve low fields, then closes to the mid level. longValue is a primitive boxed
 * into the Long field, so it is never null here, while the other wrapper parameters may be null.
 */
@Override
public IntegrationTest.MyMidLevelInterface  closeWithParameters(String stringValue, boolean primitiveBooleanValue, Boolean booleanValue, int primitiveIntValue, Integer intValue, long primitiveLongValue, long longValue, float primitiveFloatValue, Float floatValue, double primitiveDoubleValue, Double doubleValue, IntegrationTest.TestEnum enumValue) {
Deque newStack = new ArrayDeque(this.parentStack);
MyLowLevelBackingBeanImpl currentBackingBean = backingBean.cloneBackingBean();
currentBackingBean.getStringValue = stringValue;
currentBackingBean.getPrimitiveBooleanValue = primitiveBooleanValue;
currentBackingBean.getBooleanValue = booleanValue;
currentBackingBean.getPrimitiveIntValue = primitiveIntValue;
currentBackingBean.getIntValue = intValue;
currentBackingBean.getPrimitiveLongValue = primitiveLongValue;
currentBackingBean.getLongValue = longValue;
currentBackingBean.getPrimitiveFloatValue = primitiveFloatValue;
currentBackingBean.getFloatValue = floatValue;
currentBackingBean.getPrimitiveDoubleValue = primitiveDoubleValue;
currentBackingBean.getDoubleValue = doubleValue;
currentBackingBean.getEnum = enumValue;
MyMidLevelBackingBeanImpl previousBackingBean = ((MyMidLevelBackingBeanImpl) newStack.pop()).cloneBackingBean();
previousBackingBean.getLowLevelBB.add(currentBackingBean);
return new MyMidLevelInterfaceImpl(previousBackingBean,newStack);
}

        
    }

    

			/**
			 * Each entry point creates a root step with an empty stack and a default bean, then
			 * delegates to the method of the same name.
			 */
			public static IntegrationTest.MyRootLevelBackingBean  myCommand() {
return new MyRootInterfaceImpl(new ArrayDeque()).myCommand();
}

			public static IntegrationTest.MyRootInterface  setName(String name) {
return new MyRootInterfaceImpl(new ArrayDeque()).setName(name);
}

			public static IntegrationTest.MyRootLevelBackingBean  myCommandWithParameter(String name) {
return new MyRootInterfaceImpl(new ArrayDeque()).myCommandWithParameter(name);
}

			public static IntegrationTest.MyRootLevelBackingBean  myCommandWithImplicitValue() {
return new MyRootInterfaceImpl(new ArrayDeque()).myCommandWithImplicitValue();
}

			public static IntegrationTest.MyMidLevelInterface  gotoMidLevel() {
return new MyRootInterfaceImpl(new ArrayDeque()).gotoMidLevel();
}

			public static IntegrationTest.AlternativeRootLevelInterface  gotoAlternativeInterface() {
return new MyRootInterfaceImpl(new ArrayDeque()).gotoAlternativeInterface();
}

}
