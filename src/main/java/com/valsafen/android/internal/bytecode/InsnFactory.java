/*
 * Builds instruction objects from an opcode and its operands, choosing the concrete instruction
 * class, and often a different output opcode, from opcode ranges and from how large the operand
 * values are. Several methods pick the narrowest form whose range checks the operands pass,
 * falling back to wider forms. Most of them throw a RuntimeException for an opcode outside their
 * accepted set, while newLabelInsn returns null instead. The methods share no state and can be
 * called in any order.
 */
package com.valsafen.android.internal.bytecode;

import com.valsafen.android.internal.insn.ArrayInsn;
import com.valsafen.android.internal.insn.ArrayLoadInsn;
import com.valsafen.android.internal.insn.ArrayRefInsn;
import com.valsafen.android.internal.insn.IincLikeInsn;
import com.valsafen.android.internal.insn.Insn;
import com.valsafen.android.internal.insn.IntPairInsn;
import com.valsafen.android.internal.insn.InvokeInsn;
import com.valsafen.android.internal.insn.JumpInsn;
import com.valsafen.android.internal.insn.LabelRefInsn;
import com.valsafen.android.internal.insn.LocalInsn;
import com.valsafen.android.internal.insn.LocalVarInsn;
import com.valsafen.android.internal.insn.LongInsn;
import com.valsafen.android.internal.insn.MediumIntInsn;
import com.valsafen.android.internal.insn.MemberBaseInsn;
import com.valsafen.android.internal.insn.MemberInsn;
import com.valsafen.android.internal.insn.MultiArrayInsn;
import com.valsafen.android.internal.insn.ReturnInsn;
import com.valsafen.android.internal.insn.ShortIntInsn;
import com.valsafen.android.internal.insn.SingleOpInsn;
import com.valsafen.android.internal.insn.SmallIntInsn;
import com.valsafen.android.internal.insn.StringRefInsn;
import com.valsafen.android.internal.insn.TinyIntInsn;
import com.valsafen.android.internal.insn.TypeOpInsn;
import com.valsafen.android.internal.insn.TypeRefInsn;
import com.valsafen.android.internal.insn.WideIntInsn;
import com.valsafen.android.internal.insn.WideLongInsn;
import com.valsafen.android.internal.insn.WideShortInsn;
import com.valsafen.android.internal.insn.FieldRefInsn;
import com.valsafen.android.internal.type.TypeDesc;
import com.valsafen.android.internal.label.Label;
import com.valsafen.android.internal.label.LabelList;

public class InsnFactory {

    /**
     * Operand range limits used for width selection: signed 4-bit, unsigned 4-bit, unsigned 8-bit
     * and signed 16-bit.
     */
    public static final int MIN_INT4 = -8;
    public static final int MAX_INT4 = 7;
    public static final int MAX_UINT4 = 15;
    public static final int MAX_UINT8 = 255;
    public static final int MIN_INT16 = Short.MIN_VALUE;
    public static final int MAX_INT16 = Short.MAX_VALUE;

    /**
     * Only the base opcode depends on value; the instruction width depends on src and dest.
     * Example: value 8, src 3, dest 20 gives base 7, fails the 4-bit check on dest, passes src ≤
     * 255 and yields ShortIntInsn with opcode 8. Values of 0 or less are used unchanged as the
     * base.
     */
    public static Insn newPushInsn(int value, int src, int dest) {
        // Reduce the opcode to the base opcode of its family (7, 4 or 1); the wider forms follow it.
        int pushOpcode;
        if (value >= 7) {
            pushOpcode = 7;
        }
        else if (value >= 4) {
            pushOpcode = 4;
        }
        else if (value >= 1) {
            pushOpcode = 1;
        }
        else {
            pushOpcode = value;
        }
        // The 4-bit form needs both operands to fit, but the 8-bit form below tests only src.
        if (src <= MAX_UINT4 && dest <= MAX_UINT4) {
            return new SmallIntInsn(pushOpcode, src, dest);
        }
        if (src <= MAX_UINT8) {
            return new ShortIntInsn(pushOpcode+1, src, dest);
        }
        return new WideShortInsn(pushOpcode+2, src, dest);
    }

    public static Insn newOpcodeInsn(int op, int opt, int idx) {
        switch (op) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return newPushInsn(op, opt, idx);
            // The incoming opcode among 18 to 21 does not matter; the output opcode is picked only
            // from how large opt and idx are.
            case 18:
            case 19:
            case 20:
            case 21:
                if (opt <= MAX_UINT4 && idx <= MAX_INT4 && idx >= MIN_INT4) {
                    return new TinyIntInsn(18, opt, idx);
                }
                if (opt <= MAX_UINT8 && idx <= MAX_INT16 && idx >= MIN_INT16) {
                    return new MediumIntInsn(19, opt, idx);
                }
                // A value whose low 16 bits are zero is stored as its high half; the arithmetic
                // shift keeps the sign. Example: idx 65536 is outside the 16-bit range, its low
                // bits are zero, so the result is opcode 21 with operand 1.
                if ((idx & 0xFFFF) == 0) {
                    return new IincLikeInsn(21, opt, idx>>16);
                }
                return new WideLongInsn(20, opt, idx);
            case 22:
            case 23:
                // Unlike the 18 to 21 group, only idx is range-checked here, not opt.
                if (idx <= MAX_INT16 && idx >= MIN_INT16) {
                    return new MediumIntInsn(22, opt, idx);
                }
                return new WideLongInsn(23, opt, idx);
            default:
                throw new RuntimeException(androidx.constraintlayout.core.motion.b.a(op,
                        new StringBuilder("Unexpected opcode : 0x")));
        }
    }

    public static MemberBaseInsn newMemberInsn(String className, String name, String desc,
            int op, TypeDesc retType)
    {
        // A null descriptor marks a plain member reference; a non-null one makes an invocation
        // carrying that descriptor.
        if (desc == null) {
            return new MemberInsn(op, className, name, retType);
        }
        return new InvokeInsn(op, className, name, desc, retType);
    }

    /**
     * Returns null for any opcode outside 82 to 109, so callers must check the result.
     */
    public static Insn newLabelInsn(int opcode, int dest, int registerSource, Label label) {
        if (opcode >= 82 && opcode <= 95) {
            return new FieldRefInsn(opcode, label, dest, registerSource);
        }
        if (opcode >= 96 && opcode <= 109) {
            return new LabelRefInsn(opcode, label, dest);
        }
        return null;
    }

    /**
     * dest and size are used only by the 50 to 55 range, and the 40 to 42 forms keep only type and
     * source.
     */
    public static Insn newTypeOrArrayInsn(int opcode, TypeDesc type, int dest, int size, int source) {
        if (opcode == 40) {
            return new TypeOpInsn(opcode, type, source);
        } else if (opcode == 41) {
            return new ArrayLoadInsn(opcode, type, source);
        } else if (opcode == 42) {
            return new ReturnInsn(opcode, type, source);
        } else if (opcode >= 50 && opcode <= 55) {
            return new TypeRefInsn(opcode, type, dest, size, source);
        } else if (opcode >= 56 && opcode <= 61) {
            return new MultiArrayInsn(opcode, type, dest, source);
        }
        throw new RuntimeException(androidx.constraintlayout.core.motion.b.a(opcode,
                new StringBuilder("Unexpected opcode : 0x")));
    }

    public static Insn newIntPairInsn(int op, int opt) {
        return new IntPairInsn(op, opt);
    }

    public static Insn newLocalVarInsn(int src, TypeDesc retType, int dest) {
        return new LocalVarInsn(43, retType, src, dest);
    }

    /**
     * Opcodes from 116 upward get the reference form.
     */
    public static Insn newArrayInsn(int opcode, LabelList labels, int[] values) {
        if (opcode < 116) {
            return new ArrayInsn(opcode, labels, values);
        }
        return new ArrayRefInsn(opcode, labels, values);
    }

    /**
     * The compact opcode 36 is used only for one to five keys whose last key is below 16; an empty
     * array takes the length check first and never reads an element. Example: keys {1, 2, 20} give
     * opcode 37.
     */
    public static Insn newArrayRefInsn(String className, int[] keys) {
        if (keys.length > 5 || keys.length <= 0 || keys[keys.length-1] >= 16) {
            return new ArrayRefInsn(37, className, keys);
        }
        return new ArrayInsn(36, className, keys);
    }

    /**
     * The operands kept depend on the range: 123 to 143 keep idx, 176 to 207 keep dest instead,
     * and reg is passed on only for 208 to 226.
     */
    public static Insn newWideIntInsn(int opcode, int opt, int idx, int dest, int reg) {
        if (opcode >= 144 && opcode <= 175) {
            return new WideIntInsn(opcode, opt, idx, dest);
        }
        else if (opcode >= 45 && opcode <= 49) {
            return new WideIntInsn(opcode, opt, idx, dest);
        }
        else if (opcode >= 123 && opcode <= 143) {
            return new SmallIntInsn(opcode, opt, idx);
        }
        else if (opcode >= 144 && opcode <= 175) {
            return new WideIntInsn(opcode, opt, idx, dest);
        }
        else if (opcode >= 176 && opcode <= 207) {
            return new SmallIntInsn(opcode, opt, dest);
        }
        else if (opcode >= 208 && opcode <= 215) {
            return new LocalInsn(opcode, opt, idx, reg);
        }
        else if (opcode >= 216 && opcode <= 226) {
            return new JumpInsn(opcode, opt, idx, reg);
        }
        throw new RuntimeException(androidx.constraintlayout.core.motion.b.a(opcode,
                new StringBuilder("Unexpected opcode : 0x")));
    }

    public static Insn newStringRefInsn(int opcode, int dest, String value) {
        if (opcode == 26) {
            return new LabelRefInsn(opcode, value, dest);
        }
        if (opcode == 27) {
            return new StringRefInsn(opcode, value, dest);
        }
        throw new RuntimeException(androidx.constraintlayout.core.motion.b.a(opcode,
                new StringBuilder("Unexpected opcode : 0x")));
    }

    /**
     * Each accepted opcode keeps a different operand: 28 and 34 keep value1, 31 keeps value2, 32
     * keeps value1 and value2, and 35 keeps value1 and value3. Opcodes 29, 30 and 33 throw.
     */
    public static Insn newFieldRefInsn(int opcode,
                int value1, int value2, int value3, String name)
    {
        if (opcode == 28) {
            return new LabelRefInsn(opcode, name, value1);
        }
        else if (opcode == 31) {
            return new LabelRefInsn(opcode, name, value2);
        }
        else if (opcode == 32) {
            return new FieldRefInsn(opcode, name, value1, value2);
        }
        else if (opcode == 34) {
            return new LabelRefInsn(opcode, name, value1);
        }
        else if (opcode == 35) {
            return new FieldRefInsn(opcode, name, value1, value3);
        }
        throw new RuntimeException(androidx.constraintlayout.core.motion.b.a(opcode,
                new StringBuilder("Unexpected opcode : 0x")));
    }

    public static Insn newLongInsn(int opcode, int opt, long value) {
        if (opcode != 24 && opcode != 25) {
            throw new RuntimeException(androidx.constraintlayout.core.motion.b.a(opcode,
                    new StringBuilder("Unexpected opcode : 0x")));
        }
        // Only the top 16 bits set: use the compact high-word form.
        if ((value & 0xFFFFFFFFFFFFL) == 0) {
            return new IincLikeInsn(25, opt, (int) (value>>48));
        }
        return new LongInsn(24, opt, value);
    }

    public static Insn newSingleOpInsn(int opcode) {
        return new SingleOpInsn(opcode);
    }

    public static Insn newLocalVarOpInsn(int opcode, int src, TypeDesc retType, int dest) {
        return new LocalVarInsn(opcode, retType, src, dest);
    }

    /**
     * Same shape as newLocalVarInsn, but with the fixed opcode 44.
     */
    public static Insn newNewArrayInsn(int src, TypeDesc retType, int dest) {
        return new LocalVarInsn(44, retType, src, dest);
    }

    /**
     * The opcode is fixed at 33; the argument named opcode becomes its first operand.
     */
    public static Insn newSmallIntInsn(int opcode, int src) {
        return new SmallIntInsn(33, opcode, src);
    }

    public static Insn newWideIntOpInsn(int opcode, int opt, int idx, int dest) {
        return new WideIntInsn(opcode, opt, idx, dest);
    }
}
