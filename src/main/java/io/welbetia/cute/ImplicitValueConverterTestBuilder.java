/*
 * Builds TestBackingBean values through a copy-on-write fluent chain. Each step clones the current
 * backing bean, changes one field and returns a new MyFluentInterfaceImpl holding that copy, so an
 * earlier chain object is never altered and can be branched from again. The static methods start a
 * chain from an empty bean and an empty parent stack. Every stored value comes from
 * MyConverter.convert applied to fixed strings, and myCommand ends the chain by handing a fresh
 * clone to MyCommand.myCommand.
 */
package io.welbetia.cute;

import io.welbetia.cute.ImplicitValueConverterTest.MyCommand;
import io.welbetia.cute.ImplicitValueConverterTest.MyFluentInterface;
import io.welbetia.cute.ImplicitValueConverterTest.TestBackingBean;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.stream.Collectors;

public class ImplicitValueConverterTestBuilder {
    
    /**
     * Mutable state carried along the chain; its fields are package-private so each step writes
     * them directly on its own fresh clone.
     */
    static class TestBackingBeanImpl implements TestBackingBean {
        
        ImplicitValueConverterTest.TargetType singleValue;
        ImplicitValueConverterTest.TargetType[] arrayValue;
        List<ImplicitValueConverterTest.TargetType> collectionValue;
        
        public TestBackingBeanImpl() {
            // Only the list starts non-null, so addCollectionValue can call addAll at once;
            // singleValue and arrayValue stay null until set.
            collectionValue = new ArrayList<>();
        }
        
        /**
         * Copies the containers, not the elements: the clone gets its own array and list, but the
         * TargetType objects inside are shared. Replacing arrayValue[0] in the clone leaves the
         * original array unchanged.
         */
        private TestBackingBeanImpl cloneBackingBean(){
            
            TestBackingBeanImpl thisClone = new TestBackingBeanImpl();
            
            thisClone.singleValue = singleValue;
            thisClone.arrayValue = arrayValue != null ? arrayValue.clone() : null;
            thisClone.collectionValue =  collectionValue != null ? new ArrayList<>(collectionValue) : null;

            return thisClone;
        }
        
        @Override
        public ImplicitValueConverterTest.TargetType singleValue() {
            return singleValue;
        }
        
        @Override
        public ImplicitValueConverterTest.TargetType[] arrayValue() {
            return arrayValue;
        }
        
        @Override
        public List<ImplicitValueConverterTest.TargetType> collectionValue() {
            return collectionValue;
        }
        
        @Override
        public String toString() {
            return "{" +
            "\nsingleValue = " + (singleValue != null ? singleValue.toString() : "null") + "," + 
            "\narrayValue = " + (arrayValue != null ? Arrays.stream(arrayValue).map(e->e.toString()).collect(Collectors.joining(", ", "[", "]")) : "null") + "," + 
            "\ncollectionValue = " + (collectionValue != null ? collectionValue.stream().map(e->e.toString()).collect(Collectors.joining(", ", "[", "]")) : "null") + "," + 
            "\n}";
        }
        
        
    }

    static class MyFluentInterfaceImpl implements MyFluentInterface {
        
        /**
         * Private to this step; the constructors store a clone, never the bean they were given.
         */
        final TestBackingBeanImpl backingBean;
        final Deque<Object> parentStack;

        private MyFluentInterfaceImpl(Deque parentStack){

            this.backingBean = new TestBackingBeanImpl();

            // The deque is copied so that a later push on the caller's deque cannot show up in
            // this step.
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        private MyFluentInterfaceImpl(TestBackingBeanImpl backingBean, Deque parentStack){

            this.backingBean = backingBean.cloneBackingBean();
            this.parentStack = new ArrayDeque<>(parentStack);
        }

        @Override    
        public TestBackingBean myCommand() {
            // A clone is passed so the command cannot change the bean this step still holds.
            TestBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();

            return MyCommand.myCommand(nextBackingBean);

        }
        
        @Override    
        public MyFluentInterface setArrayValue() {
            TestBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
            // Replaces the whole array rather than appending, so calling setArrayValue twice still
            // leaves exactly three elements.
            nextBackingBean.arrayValue = new ImplicitValueConverterTest.TargetType[]{new ImplicitValueConverterTest.MyConverter().convert("A"),new ImplicitValueConverterTest.MyConverter().convert("B"),new ImplicitValueConverterTest.MyConverter().convert("C")};
    
            return new MyFluentInterfaceImpl(nextBackingBean,parentStack);
        }
        
        @Override    
        public MyFluentInterface setCollectionValue() {
            TestBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
            // Replaces the list, whereas addCollectionValue appends:
            // setCollectionValue().addCollectionValue() yields ONE, TWO, THREE, A, B, C.
            nextBackingBean.collectionValue = new ArrayList<>(Arrays.asList(new ImplicitValueConverterTest.MyConverter().convert("ONE"),new ImplicitValueConverterTest.MyConverter().convert("TWO"),new ImplicitValueConverterTest.MyConverter().convert("THREE")));
    
            return new MyFluentInterfaceImpl(nextBackingBean,parentStack);
        }
        
        @Override    
        public MyFluentInterface setSingleValue() {
            TestBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
            nextBackingBean.singleValue = new ImplicitValueConverterTest.MyConverter().convert("SINGLE");
    
            return new MyFluentInterfaceImpl(nextBackingBean,parentStack);
        }
        
        @Override    
        public MyFluentInterface addCollectionValue() {
            TestBackingBeanImpl nextBackingBean = backingBean.cloneBackingBean();
            // Appends to the clone's own list copy; beans built here always have a non-null list,
            // since every assignment stores a new list.
            nextBackingBean.collectionValue.addAll(Arrays.asList(new ImplicitValueConverterTest.MyConverter().convert("A"),new ImplicitValueConverterTest.MyConverter().convert("B"),new ImplicitValueConverterTest.MyConverter().convert("C")));
    
            return new MyFluentInterfaceImpl(nextBackingBean,parentStack);
        }

    }
 

    /**
     * Each static entry point starts with a new empty bean and empty stack, so separate chains
     * share no state.
     */
    public static TestBackingBean myCommand() {
        return (new MyFluentInterfaceImpl(new ArrayDeque<>())).myCommand();
    }
 
 
    public static MyFluentInterface setArrayValue() {
        return (new MyFluentInterfaceImpl(new ArrayDeque<>())).setArrayValue();
    }
 
 
    public static MyFluentInterface setCollectionValue() {
        return (new MyFluentInterfaceImpl(new ArrayDeque<>())).setCollectionValue();
    }
 
 
    public static MyFluentInterface setSingleValue() {
        return (new MyFluentInterfaceImpl(new ArrayDeque<>())).setSingleValue();
    }
 
 
    public static MyFluentInterface addCollectionValue() {
        return (new MyFluentInterfaceImpl(new ArrayDeque<>())).addCollectionValue();
    }

}
