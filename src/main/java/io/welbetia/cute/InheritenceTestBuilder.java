/*
 * Runs a three-stage fluent chain whose order is fixed by the return types: valuesToFilter stores
 * a copy of the input list, isInteger or isString records a Conversion and fixes the element type
 * of the result, and close passes the bean to ClosingCommand.myCommand to get the list. Each step
 * clones the shared MyRootBackingBeanImpl before changing it and wraps the copy in the next step
 * object. As a result, any step object can be reused to start several chains. The parent stack is
 * copied from step to step but is never pushed or popped here.
 */
package io.welbetia.cute;

import io.welbetia.cute.GenericsTest.ClosingCommand;
import io.welbetia.cute.GenericsTest.Conversion;
import io.welbetia.cute.GenericsTest.MyClosingInterface;
import io.welbetia.cute.GenericsTest.MyFilterInterface;
import io.welbetia.cute.GenericsTest.MyRootBackingBean;
import io.welbetia.cute.GenericsTest.RootInterface;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.stream.Collectors;

public class InheritenceTestBuilder {
    
    /**
     * One bean type serves all three stages; only values and filterBy are ever set.
     */
    static class MyRootBackingBeanImpl implements MyRootBackingBean {
        
        List<?> values;
        Conversion filterBy;
        
        public MyRootBackingBeanImpl() {
            values = new ArrayList<>();
        }
        
        /**
         * Shallow copy: the values list is new but its elements are shared; filterBy is copied as
         * a reference.
         */
        private MyRootBackingBeanImpl cloneBackingBean(){
            
            MyRootBackingBeanImpl thisClone = new MyRootBackingBeanImpl();
            
            thisClone.values =  values != null ? new ArrayList<>(values) : null;
            thisClone.filterBy = filterBy;

            return thisClone;
        }
        
        @Override
        public List<?> values() {
            return values;
        }
        
        @Override
        public Conversion filterBy() {
            return filterBy;
        }
        
        @Override
        public String toString() {
            return "{" +
            "\nvalues = " + (values != null ? values.stream().map(e->e.toString()).collect(Collectors.joining(", ", "[", "]")) : "null") + "," + 
            "\nfilterBy = " + (filterBy != null ? filterBy.toString() : "null") + "," + 
            "\n}";
        }
        
        
    }

    static class RootInterfaceImpl implements RootInterface {
        
        final MyRootBackingBeanImpl backingBean;
        final Deque<Object> parentStack;

        private RootInterfaceImpl(Deque parentStack){

            this.backingBean = new MyRootBackingBeanImpl();

            this.parentStack = new ArrayDeque<>(parentStack);
        }

        private RootInterfaceImpl(MyRootBackingBeanImpl backingBean, Deque parentStack){

            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        @Override    
        public MyFilterInterface valuesToFilter(List<?> values) {
            MyRootBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
            // Copies the caller's list, so later changes to it do not reach the chain; a null list
            // makes the ArrayList constructor throw NullPointerException.
            nextBackingBean.values = new ArrayList<>(values);
    
            return new MyFilterInterfaceImpl(nextBackingBean,parentStack);
        }

    }
 
    static class MyFilterInterfaceImpl implements MyFilterInterface {
        
        final MyRootBackingBeanImpl backingBean;
        final Deque<Object> parentStack;

        private MyFilterInterfaceImpl(Deque parentStack){

            this.backingBean = new MyRootBackingBeanImpl();

            this.parentStack = new ArrayDeque<>(parentStack);
        }

        private MyFilterInterfaceImpl(MyRootBackingBeanImpl backingBean, Deque parentStack){

            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        @Override    
        public MyClosingInterface<Integer> isInteger() {
            MyRootBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
            // The Integer type argument exists only at compile time; filterBy is what carries the
            // choice into the bean the command reads.
            nextBackingBean.filterBy = Conversion.INTEGER;

            return new MyClosingInterfaceImpl<Integer>(nextBackingBean,parentStack);
        }
        
        @Override    
        public MyClosingInterface<String> isString() {
            MyRootBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
            // Same as isInteger but records STRING, and the closing step is typed to return
            // List<String>.
            nextBackingBean.filterBy = Conversion.STRING;

            return new MyClosingInterfaceImpl<String>(nextBackingBean,parentStack);
        }

    }
 
    /**
     * T is not stored anywhere; it only types the list returned by close.
     */
    static class MyClosingInterfaceImpl<T> implements MyClosingInterface<T> {
        
        final MyRootBackingBeanImpl backingBean;
        final Deque<Object> parentStack;

        private MyClosingInterfaceImpl(Deque parentStack){

            this.backingBean = new MyRootBackingBeanImpl();

            this.parentStack = new ArrayDeque<>(parentStack);
        }

        private MyClosingInterfaceImpl(MyRootBackingBeanImpl backingBean, Deque parentStack){

            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        @Override    
        public List<T> close() {
            MyRootBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();

            // The command receives a clone, so this closing step can be called again and still
            // sees its own unchanged bean.
            return ClosingCommand.myCommand(nextBackingBean);

        }

    }
 

        /**
         * Single entry point; it starts from an empty bean and an empty stack.
         */
        public static MyFilterInterface valuesToFilter(List<?> values) {
        return (new RootInterfaceImpl(new ArrayDeque<>())).valuesToFilter(values);
    }
}
